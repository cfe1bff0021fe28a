/*
 * Fetches an order's payment status through the interactor's gateway and sends a PaymentResult to
 * a flow collector. The poll method first waits the configured initial delay and then loops on
 * fetchStatus. A SearchViewModel status ends with PaymentSuccess, a DeliveryOptionsFailure ends
 * with its own error, and Card2 statuses are counted and spaced by the retry delay.
 */
package app.network.usecase

import app.links.DeliveryOptionsFailure
import app.links.DeliveryOptionsSuccess
import app.links.GenericUrlHolder
import app.links.Linkable
import app.order.OrderRepository
import app.payment.PaymentInteractor
import com.oblera.scm.evrezo.network.order.gateway.NetworkOrderGatewayImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Polls the payment status of an order and emits the outcome; gives up with a generic
// error after 60 retries or when anything fails while polling.
class PaymentStatusPoller(
    private val retryDelays: PollingConfig,
    private val interactor: PaymentInteractor,
    private val orderId: Long,
    private val paymentId: String,
) {

    suspend fun poll(collector: FlowCollector<PaymentResult>) {
        delay(retryDelays.initialDelay)
        var counter = 0

        try {
            // Any other status neither counts toward the limit nor waits, so the next fetch
            // follows immediately.
            var result: Linkable<HomeFragment> = fetchStatus()
            while (true) {
                when (result) {
                    is DeliveryOptionsSuccess -> {
                        when (result.data) {
                            SearchViewModel -> {
                                collector.emit(PaymentSuccess(result.data))
                                return
                            }

                            Card2 -> {
                                // When every fetch returns Card2, the 60th fetch breaks before
                                // delaying. That gives 60 fetches in total and 59 waits of
                                // delayBetweenRetries after the initial delay.
                                counter++
                                if (counter >= 60) {
                                    break
                                }
                                delay(retryDelays.delayBetweenRetries)
                            }

                            else -> {}
                        }
                    }

                    is DeliveryOptionsFailure -> {
                        // Passes on the gateway's own error entity instead of the generic one.
                        collector.emit(PaymentError(result.error))
                        return
                    }
                }
                result = fetchStatus()
                if (counter >= 60) {
                    break
                }
            }
        } catch (e: Exception) {
            // Any failure is reported as the generic error below.
        }
        // Reached after the retry limit or a caught exception. This includes an exception thrown
        // by an emit inside the try.
        collector.emit(PaymentError(GenericUrlHolder(null)))
    }

    private suspend fun fetchStatus(): Linkable<HomeFragment> {
        // The casts throw ClassCastException if the repository or gateway is a different type, and
        // poll turns that into the generic error.
        return ((interactor.orderRepository as OrderRepository).gateway as NetworkOrderGatewayImpl).getPaymentStatus(
            orderId = orderId,
            paymentId = paymentId
        )
    }

}
