/*
 * Sealed result of a voucher payment: the success object or a failure.
 */
package com.oblera.scm.evrezo.features.pay.data

sealed class VoucherPaymentState
