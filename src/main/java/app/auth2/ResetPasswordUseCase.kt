/*
 * Asks the network auth gateway to reset the password for the email, which is taken as the
 * request's first component.
 */
package app.auth2

import app.network.SafeSuspendCall
import auth.ResetPasswordRequest
import com.oblera.scm.evrezo.network.auth.gateway.NetworkAuthGatewayImpl

class ResetPasswordUseCase(
    private val networkAuthGateway: NetworkAuthGatewayImpl
) : SafeSuspendCall<ResetPasswordRequest, Unit>() {

    override suspend fun execute(input: ResetPasswordRequest) {
        val (email) = input
        networkAuthGateway.resetPassword(email)
    }

}
