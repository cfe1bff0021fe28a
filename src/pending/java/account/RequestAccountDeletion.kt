package account

import app.auth2.LogoutUseCase
import app.declaration.DeclarationRequired
import app.declaration.DeclarationResponse
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl

class RequestAccountDeletion(
    private val accountGateway: NetworkAccountGatewayImpl,
    private val deletionHandler: LogoutUseCase,
) : SafeSuspendCall<Unit, DeclarationResponse>() {
    public override suspend fun execute(request: Unit): DeclarationResponse {
        return requestDeletion()
    }

    suspend fun requestDeletion(): DeclarationResponse {
        val response = accountGateway.requestAccountDeletion();
        // A DeclarationRequired response runs the logout use case before returning. Any other
        // response is returned without logging out.
        if (response is DeclarationRequired) {
            deletionHandler()
        }
        return response
    }
}
