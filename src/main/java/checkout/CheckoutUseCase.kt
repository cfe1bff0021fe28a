package checkout

import app.company.PayCardRequest
import app.network.SafeSuspendCall
import app.payment.api.PaymentService
import app.redirect.CouponResult
import app.redirect.ThirdPartyPaymentResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.runBlocking

/**
 * The card payment step of the pay presenter (`app.dispatch.BasketPaymentView`),
 * whose pay button (app/navigation/ButtonClickListener) sends the payer's billing data with the payment
 * method: the payment service's answer, a redirect to the payment page or a failure with its message.
 */
class CheckoutUseCase(private val paymentService: PaymentService) :
    SafeSuspendCall<PayCardRequest, ThirdPartyPaymentResult>() {

    override suspend fun execute(params: PayCardRequest): ThirdPartyPaymentResult =
        paymentService.payWithCard(params) as ThirdPartyPaymentResult

    /** The payment as the stream the pay button subscribes to: one answer, then completion. */
    fun pay(request: PayCardRequest): Observable<Any> = single(request).toObservable()

    /** The voucher payment the pay screen's voucher dialog asks for: the service's CouponResult. */
    fun payWithVoucher(code: String): Single<CouponResult> =
        Single.fromCallable { runBlocking { paymentService.payWithVoucher(code) as CouponResult } }
}
