/*
 * Turns raw payment responses from PayDataSource into sealed payment states for voucher and card
 * payments. The card path first flattens PayCardRequestModel into a form-field map, sends it, then
 * checks the body, and sends failures through ErrorResponseConverter to get a message. Both
 * methods only build a Single, so nothing is sent until a caller subscribes.
 */
package com.oblera.scm.evrezo.features.pay.data

import com.oblera.scm.evrezo.features.basket.models.CardResponseModel
import com.oblera.scm.evrezo.features.basket.models.GeneralResponseModel
import com.oblera.scm.evrezo.features.pay.data.models.PayCardRequestModel
import com.oblera.scm.evrezo.utils.ErrorResponseConverter
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class PayAgent @Inject
constructor(
        private val dataSource: PayDataSource,
        private val errorResponseConverter: ErrorResponseConverter) {

    companion object

    fun payWithVoucher(voucherCode: String?): Single<VoucherPaymentState> {
        return dataSource.payByVoucher(voucherCode)
                .map { response: Response<GeneralResponseModel> ->
                    val body = response.body()

                    // Success needs a body, a logged-in account, and an errors list that is null
                    // or empty. A missing body, as on an HTTP error, gives a failure whose errors
                    // are null.
                    if (body != null && body.isAccountLoginOk
                            && (body.errors == null || (body.errors?.isEmpty() != false))) {
                        SuccessfulVoucherState
                    } else {
                        FailedVoucherState(body?.errors)
                    }
                }
    }

    fun payWithCard(requestData: PayCardRequestModel): Single<CardPaymentState> {
        return dataSource.payByCard(createCardRequest(requestData))
                .map { it: Response<CardResponseModel> ->
                    val body = it.body()

                    // Success needs a body, a logged-in account and a non-empty redirect URL;
                    // every other case falls through to the error conversion below.
                    if (body != null && body.isAccountLoginOk && !body.redirectUrl.isNullOrEmpty()) {
                        SuccessfulCreditCardState(body.redirectUrl!!)
                    } else {
                        val errorResponse = errorResponseConverter.convert(it)
                        FailedCreditCardState(errorResponseConverter.getErrorMessage(errorResponse))

                    }
                }
    }

    // Drops null and blank values, so unset fields and the None tax type are left out. With only
    // email and taxPayerType Private set, the map holds just invoice_email and
    // invoice_taxpayer_type=private.
    private fun createCardRequest(model: PayCardRequestModel): Map<String, Any?> {
        return mutableMapOf(
                "invoice_customer_name" to model.name,
                "invoice_zipcode" to model.zipCode,
                "invoice_city" to model.city,
                "invoice_address" to model.address,
                "invoice_email" to model.email,
                "payment_method" to model.paymentMethod,
                "invoice_taxpayer_type" to model.taxPayerType?.key,
                "invoice_tax_number" to model.taxNumber
        ).filterValues { !it.isNullOrBlank() }
    }
}
