/*
 * Sets the current account list's notification subscription by combining the stored accountListId
 * with the request's flag and origin into one gateway request.
 */
package account

import account.api.SetNotificationSubscriptionGatewayRequest
import app.account4.AccountProvider
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl

class SetNotificationSubscription(
    private val accountGateway: NetworkAccountGatewayImpl,
    private val accountProvider: AccountProvider
) : SafeSuspendCall<SetNotificationSubscriptionRequest, Unit>() {
    override suspend fun execute(request: SetNotificationSubscriptionRequest) {
        setSubscription(request)
    }

    suspend fun setSubscription(request: SetNotificationSubscriptionRequest) {
        accountGateway.setNotificationSubscription(
            SetNotificationSubscriptionGatewayRequest(
                accountListId = accountProvider.fetchAccountDetails().accountListId,
                isSubscribed = request.isSubscribed,
                origin = request.origin
            )
        )
    }
}
