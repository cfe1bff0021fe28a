/*
 * Card payment failure holding an optional message taken from the error response.
 */
package com.oblera.scm.evrezo.features.pay.data

class FailedCreditCardState(val message: String? = null) : CardPaymentState()
