/*
 * Voucher payment success with no data, so a single shared object is used.
 */
package com.oblera.scm.evrezo.features.pay.data

object SuccessfulVoucherState : VoucherPaymentState()
