/*
 * Implements the payment service on top of the network API. A card payment request is turned into
 * a field map and sent, and the reply becomes a redirect result. A voucher code is sent unchanged,
 * and the reply becomes a coupon result. Both methods branch on whether the raw response reports
 * success. On failure, each parses the error body with the injected converter and passes the
 * result to the converter's message extraction.
 */
package com.oblera.scm.evrezo.network.pay.gateway

import com.oblera.scm.evrezo.network.api.ApiV2
import com.oblera.scm.evrezo.network.pay.model.mapper.PayCardRequestToNetworkPayCardRequestMapper
import app.forms.ErrorBodyConverter
import app.payment.api.PaymentService
import app.company.PayCardRequest
import app.redirect.CouponAccepted
import app.redirect.CouponFailed
import app.redirect.CouponResult
import app.redirect.Failed
import app.redirect.Success
import app.redirect.ThirdPartyPaymentResult

class NetworkPayGatewayImpl(
    private val apiV2: ApiV2,
    private val mapper: PayCardRequestToNetworkPayCardRequestMapper,
    private val errorResponseConverter: ErrorBodyConverter
) : PaymentService {

    override suspend fun payWithCard(request: PayCardRequest): ThirdPartyPaymentResult {
        val payCardNetworkModel = apiV2.payWithCard(mapper.map(request))

        // Only a non-empty redirect URL decides success here; the transaction id in the body is
        // never read.
        return when (payCardNetworkModel.raw().isSuccessful) {
            // A missing or empty redirect URL counts as a failure without message
            true -> payCardNetworkModel.body()?.redirectUrl?.takeIf { it.isNotEmpty() }
                ?.let { Success(redirectUrl = it) }
                ?: Failed(null)

            false -> Failed(
                message = ErrorBodyConverter.extractErrorMessage(
                    errorResponseConverter.parseErrorBody(payCardNetworkModel)
                )
            )
        }
    }

    override suspend fun payWithVoucher(code: String): CouponResult {
        val payCardNetworkModel = apiV2.payWithVoucher(code)

        return when (payCardNetworkModel.raw().isSuccessful) {
            // The response body is not inspected, so any successful status counts as an accepted
            // coupon.
            true -> CouponAccepted
            false -> CouponFailed(
                errorMessage = ErrorBodyConverter.extractErrorMessage(
                    errorResponseConverter.parseErrorBody(payCardNetworkModel)
                )
            )
        }
    }
}
