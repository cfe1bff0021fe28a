/*
 * Passes the requested newsletter subscription flag to the account gateway; unlike the
 * notification calls, no account list id is looked up and nothing is returned.
 */
package account

import app.account.request.SetNewsletterSubscriptionStatusRequest
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl

class SetNewsletterSubscription(
    private val accountGateway: NetworkAccountGatewayImpl
) : SafeSuspendCall<SetNewsletterSubscriptionStatusRequest, Unit>() {
    public override suspend fun execute(request: SetNewsletterSubscriptionStatusRequest) =
        setNewsletterSubscription(request)

    suspend fun setNewsletterSubscription(request: SetNewsletterSubscriptionStatusRequest) {
        // Only isSubscribed is read from the request.
        accountGateway.setNewsletterSubscriptionStatus(isSubscribed = request.isSubscribed)
    }
}
