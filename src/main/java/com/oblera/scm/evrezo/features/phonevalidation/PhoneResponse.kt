/*
 * Holds a success flag and an optional message describing the outcome of a phone request.
 */
package com.oblera.scm.evrezo.features.phonevalidation

data class PhoneResponse(val success: Boolean, val message: String? = null)
