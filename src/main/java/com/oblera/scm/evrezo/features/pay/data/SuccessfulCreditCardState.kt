/*
 * Card payment success holding the redirect URL, which PayAgent has checked is non-empty.
 */
package com.oblera.scm.evrezo.features.pay.data

class SuccessfulCreditCardState(val redirectUrl: String) : CardPaymentState()
