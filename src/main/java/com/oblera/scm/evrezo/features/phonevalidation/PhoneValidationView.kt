/*
 * View contract that receives a success or an error for two steps, requesting a code and
 * validating it, with error messages defaulting to null.
 */
package com.oblera.scm.evrezo.features.phonevalidation

interface PhoneValidationView {

    fun handlePhoneValidationCodeRequestSuccess()

    fun handlePhoneValidationCodeRequestError(message: String? = null)

    fun handlePhoneValidationSuccess()

    fun handlePhoneValidationError(message: String? = null)
}
