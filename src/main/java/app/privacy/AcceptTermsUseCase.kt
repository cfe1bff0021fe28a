/*
 * Accepts the terms for the stored account by passing its id to the terms gateway. When no account
 * is stored, fetchAccountDetails throws before any network call.
 */
package app.privacy

import app.account4.AccountProvider
import app.network.SafeSuspendCall
import com.oblera.scm.evrezo.network.privacy.gateway.NetworkTermsGatewayImpl

class AcceptTermsUseCase(
    private val accountProvider: AccountProvider,
    private val termsGateway: NetworkTermsGatewayImpl
) : SafeSuspendCall<Unit, Unit>() {
    override suspend fun execute(input: Unit) {
        acceptTerms()
    }

    private suspend fun acceptTerms() {
        val loggedUser = accountProvider.fetchAccountDetails()
        termsGateway.acceptTerms(loggedUser.accountId)
    }
}
