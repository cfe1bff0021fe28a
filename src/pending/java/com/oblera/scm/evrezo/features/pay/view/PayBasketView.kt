/*
 * Callbacks a payment screen implements so its presenter can hand back the loaded basket and the
 * outcome of card and voucher payments, each as a success or an error message.
 */
package com.oblera.scm.evrezo.features.pay.view

import com.oblera.scm.evrezo.features.basket.models.FeatureResponseModel
import com.oblera.scm.evrezo.features.pay.data.models.PaymentViewModel

interface PayBasketView {
    fun handleBasketResponse(paymentViewModel: PaymentViewModel, items: List<FeatureResponseModel>)

    fun handleBasketError(errorMessage: String)

    fun payWithCardSuccess(redirectUrl: String)

    fun handleVoucherError(errorMessage: String)

    fun payWithVoucherSuccess()

    fun handlePayWithCardError(message: String)
}
