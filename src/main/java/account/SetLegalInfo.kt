/*
 * Submits legal info to the account gateway and returns its declaration event, storing the
 * submitted info in ServiceHolder only when the event is DeclarationAccepted.
 */
package account

import account3.LegalInfo
import app.declaration.DeclarationAccepted
import app.declaration.DeclarationEvent
import app.holder.ServiceHolder
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl

class SetLegalInfo(
    private val accountGateway: NetworkAccountGatewayImpl,
    private val localGateway: ServiceHolder,
) :
    SafeSuspendCall<LegalInfo, DeclarationEvent>() {
    public override suspend fun execute(request: LegalInfo): DeclarationEvent {
        return setLegalInfo(request)
    }

    suspend fun setLegalInfo(legalInfo: LegalInfo): DeclarationEvent {
        return accountGateway.setLegalInfo(legalInfo).also {
            // Any other event leaves the previously held legal info in place.
            if (it is DeclarationAccepted)
                localGateway.setService(legalInfo)
        }
    }
}
