/*
 * Returns legal info from ServiceHolder when it holds a value; otherwise it fetches the info from
 * the account gateway and stores it.
 */
package account

import app.holder.ServiceHolder
import app.network.SafeSuspendCall
import account3.LegalInfo
import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl

class GetLegalInfo(
    private val accountGateway: NetworkAccountGatewayImpl,
    private val localGateway: ServiceHolder
) :
    SafeSuspendCall<Unit, LegalInfo>() {
    public override suspend fun execute(request: Unit): LegalInfo {
        return getLegalInfo()
    }

    suspend fun getLegalInfo(): LegalInfo {
        // A non-null held value returns early, so the gateway is called only when getService
        // yields null.
        localGateway.getService()?.let { return it }
        return accountGateway.getLegalInfo().also {
            localGateway.setService(it)
        }
    }
}
