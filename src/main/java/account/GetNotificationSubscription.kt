/*
 * Fetches the current account list's notification subscription, which may be null, by reading
 * accountListId from the stored account details and wrapping it in a gateway request.
 */
package account

import account.api.GetNotificationSubscriptionGatewayRequest
import app.account4.AccountProvider
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl

class GetNotificationSubscription(
    private val accountGateway: NetworkAccountGatewayImpl,
    private val accountProvider: AccountProvider
) : SafeSuspendCall<Unit, NotificationSubscriptionResponse?>() {
    override suspend fun execute(input: Unit) =
        accountGateway.getNotificationSubscription(
            GetNotificationSubscriptionGatewayRequest(
                accountListId = accountProvider.fetchAccountDetails().accountListId
            )
        )
}
