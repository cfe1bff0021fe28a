/*
 * Logs in with the stored account's email and a given password, returning whether the auth gateway
 * answered with a SuccessResponse.
 */
package account

import account2.SuccessResponse
import app.account.request.AuthenticateWithPasswordRequest
import app.account4.AccountProvider
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.auth.gateway.NetworkAuthGatewayImpl

class LoginWithEmail(
    private val authGateway: NetworkAuthGatewayImpl,
    private val accountProvider: AccountProvider,
) :
    SafeSuspendCall<AuthenticateWithPasswordRequest, Boolean>() {
    public override suspend fun execute(request: AuthenticateWithPasswordRequest): Boolean {
        return loginWithEmail(request)
    }

    suspend fun loginWithEmail(request: AuthenticateWithPasswordRequest): Boolean {
        // The email is taken from the stored account details, not the request; only
        // request.password is sent.
        val email = accountProvider.fetchAccountDetails().email
        return authGateway.loginWithEmail(email, request.password) is SuccessResponse
    }
}
