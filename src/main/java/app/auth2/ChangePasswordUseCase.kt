/*
 * Changes the password on the server, then copies the new password into the locally stored account
 * and refreshes the auth token. The server call runs first, so if it throws, the local state is
 * left untouched.
 */
package app.auth2

import app.account.AccountManagerImpl
import app.network.SafeSuspendCall
import auth.ChangePasswordRequest
import com.oblera.scm.evrezo.network.auth.gateway.NetworkAuthGatewayImpl
import com.oblera.scm.evrezo.network.common.interceptor.AccountTokenRefresher
import auth.LocalAuthGateway

class ChangePasswordUseCase(
    private val networkAuthGateway: NetworkAuthGatewayImpl,
    private val localAuthGateway: LocalAuthGateway,
    private val tokenRefresher: AccountTokenRefresher
) : SafeSuspendCall<ChangePasswordRequest, Unit>() {
    override suspend fun execute(input: ChangePasswordRequest) = changePassword(input)

    private suspend fun changePassword(request: ChangePasswordRequest) {
        networkAuthGateway.changePassword(request.oldPassword, request.newPassword)
        // Requires the injected gateway to be an AccountManagerImpl, because the Android
        // accountManager is reached only through that type.
        val accountManagerGateway = localAuthGateway as AccountManagerImpl
        // If no local account is found, the local password update is skipped, but the token
        // refresh below still runs.
        accountManagerGateway.findAccount()?.let {
            accountManagerGateway.accountManager.setPassword(it, request.newPassword)
        }
        tokenRefresher.refreshIfNeeded(accountManagerGateway.getAuthToken())
    }
}
