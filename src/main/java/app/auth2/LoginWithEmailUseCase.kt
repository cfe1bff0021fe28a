/*
 * Logs in with an email and password against the server. Only a SuccessResponse changes local
 * state: it saves the fetched account, password, auth token and a login type marker, then runs the
 * push session step and tracks a login event. Any other response is returned unchanged.
 */
package app.auth2

import app.account.AccountManagerImpl
import app.network.SafeSuspendCall
import auth.LoginWithEmailRequest
import com.oblera.scm.evrezo.network.auth.gateway.NetworkAuthGatewayImpl
import app.analytics2.Login
import app.analytics2.SignUpMethod
import app.analytics3.EventTracker
import app.chat4.PushSessionManager
import auth.LocalAuthGateway
import account2.AccountEmailUpdate
import account2.SuccessResponse

class LoginWithEmailUseCase(
    private val networkAuthGateway: NetworkAuthGatewayImpl,
    private val localGateway: LocalAuthGateway,
    private val userStore: PushSessionManager,
    private val eventTracker: EventTracker,
) : SafeSuspendCall<LoginWithEmailRequest, AccountEmailUpdate>() {
    override suspend fun execute(input: LoginWithEmailRequest): AccountEmailUpdate = loginWithEmail(input)

    private suspend fun loginWithEmail(request: LoginWithEmailRequest): AccountEmailUpdate {
        val result = networkAuthGateway.loginWithEmail(request.email, request.password)
        when (result) {
            is SuccessResponse -> {
                val accountToken = result.accountToken
                val accountManagerGateway = localGateway as AccountManagerImpl
                // The token from the login response is used to fetch the full account before
                // anything is saved.
                val account = networkAuthGateway.getAccount(accountToken)
                accountManagerGateway.saveAccount(account)
                // findAccount runs after saveAccount, so it finds the account just stored; if it
                // returns null, the password and user data writes are skipped.
                accountManagerGateway.findAccount()?.let {
                    accountManagerGateway.accountManager.setPassword(it, request.password)
                }
                accountManagerGateway.setAuthToken(accountToken)
                accountManagerGateway.findAccount()?.let {
                    accountManagerGateway.accountManager.setUserData(it, "login_type", "login_type_jfg")
                }
                userStore.execute(Unit)

                eventTracker.execute(Login(SignUpMethod.EMAIL))
            }
            else -> {}
        }
        // The server result is returned on both branches, so callers handle failure responses
        // themselves.
        return result
    }
}
