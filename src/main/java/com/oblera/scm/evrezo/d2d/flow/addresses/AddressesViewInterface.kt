package com.oblera.scm.evrezo.d2d.flow.addresses

/**
 * Callbacks arrive on the main thread. A null errorMessage means the request itself errored rather
 * than returning a failure result.
 */
interface AddressesViewInterface {

    /**
     *  Responsible to show the error message when the phone validation error happens
     */
    fun handlePhoneValidationError(errorMessage: String?)

    /**
     *  Responsible to show the error message when confirmation code request goes wrong
     */
    fun handlePhoneValidationCodeRequestError(errorMessage: String?)

    /**
     *  Responsible to show the success message when the confirmation code is sent
     */
    fun handlePhoneValidationCodeRequestSuccess()

    /**
     *  Responsible to show the success message when the phone validation is right
     */
    fun handlePhoneValidationSuccess()
}
