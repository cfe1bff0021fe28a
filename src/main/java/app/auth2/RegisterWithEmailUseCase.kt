/*
 * Registers an account by email: the request's email, password and newsletter flag are passed
 * unchanged to the network auth gateway, and nothing is stored locally.
 */
package app.auth2

import app.network.SafeSuspendCall
import auth.RegisterWithEmailRequest
import com.oblera.scm.evrezo.network.auth.gateway.NetworkAuthGatewayImpl

class RegisterWithEmailUseCase(
    private val networkAuthGateway: NetworkAuthGatewayImpl,
) : SafeSuspendCall<RegisterWithEmailRequest, Unit>() {

    override suspend fun execute(input: RegisterWithEmailRequest) {
        // The destructuring takes the request's first three components in declaration order.
        val (email, password, subscribeToNewsletter) = input
        networkAuthGateway.registerWithEmail(
            email,
            password,
            subscribeToNewsletter
        )
    }

}
