/*
 * Voucher payment failure holding the body's error list, which is null when there is no body.
 */
package com.oblera.scm.evrezo.features.pay.data

import com.oblera.scm.evrezo.base.model.ErrorModel

class FailedVoucherState(val errors: List<ErrorModel>? = null) : VoucherPaymentState()
