package account

import app.auth2.LogoutUseCase
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.account.gateway.NetworkAccountGatewayImpl
import outcome.AccountDeletionResult

class RequestAccountDeletion(
    private val accountGateway: NetworkAccountGatewayImpl,
    private val deletionHandler: LogoutUseCase,
) : SafeSuspendCall<Unit, AccountDeletionResult>() {
    public override suspend fun execute(request: Unit): AccountDeletionResult {
        return requestDeletion()
    }

    suspend fun requestDeletion(): AccountDeletionResult {
        val response = accountGateway.requestAccountDeletion();
        // A NoProblems response (the account is deleted) runs the logout use case before returning. Any other
        // response is returned without logging out.
        if (response is AccountDeletionResult.NoProblems) {
            deletionHandler(Unit)
        }
        return response
    }
}
