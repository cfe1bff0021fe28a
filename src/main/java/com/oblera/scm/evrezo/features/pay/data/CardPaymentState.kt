/*
 * Sealed result of a card payment: success with redirect, or failure.
 */
package com.oblera.scm.evrezo.features.pay.data

sealed class CardPaymentState
