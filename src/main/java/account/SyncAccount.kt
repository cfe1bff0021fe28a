/*
 * Refreshes local account state: legal info is fetched into ServiceHolder first, then the account
 * is fetched, saved locally and announced on the message bus.
 */
package account

import account3.Account
import app.account.AccountManagerImpl
import app.auth.LocalAuthGateway
import app.holder.ServiceHolder
import com.oblera.scm.evrezo.utils.MessageBus
import app.network.SafeSuspendCall
import app.sync.AccountSyncEvent
import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl
import com.oblera.scm.evrezo.network.auth.gateway.NetworkAuthGatewayImpl

class SyncAccount(
    private val localAuthGateway: LocalAuthGateway,
    private val localLegalInfoGateway: ServiceHolder,
    private val accountGateway: NetworkAccountGatewayImpl,
    private val authGateway: NetworkAuthGatewayImpl,
    private val messageBus: MessageBus,
) : SafeSuspendCall<Unit, Account>() {
    public override suspend fun execute(request: Unit): Account {
        return syncAccount()
    }

    suspend fun syncAccount(): Account {
        // An exception from either step publishes a failed AccountSyncEvent and is rethrown, so
        // callers still see it; a failure in fetchLegalInfo skips the account fetch.
        try {
            fetchLegalInfo()
            return fetchAccount()
        } catch (ex: Exception) {
            messageBus.publish(AccountSyncEvent(success = false))
            throw ex
        }
    }

    suspend fun fetchAccount(): Account {
        val account = authGateway.getAccount()
        (localAuthGateway as AccountManagerImpl).saveAccount(account)
        messageBus.publish(AccountSyncEvent(success = true))
        return account
    }

    suspend fun fetchLegalInfo() {
        localLegalInfoGateway.setService(accountGateway.getLegalInfo())
    }
}
