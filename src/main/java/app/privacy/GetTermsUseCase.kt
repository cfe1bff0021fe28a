/*
 * Loads the terms for the stored account's id through the terms gateway. The account read blocks
 * the current thread and throws when no account exists.
 */
package app.privacy

import app.account4.AccountProvider
import app.network.SafeSuspendCall
import legal.Terms as TermsResponse
import com.oblera.scm.evrezo.network.privacy.gateway.NetworkTermsGatewayImpl

class GetTermsUseCase(
    private val accountProvider: AccountProvider,
    private val termsGateway: NetworkTermsGatewayImpl
) : SafeSuspendCall<Unit, TermsResponse>() {
    override suspend fun execute(input: Unit): TermsResponse {
        val loggedUser = accountProvider.fetchAccountDetails()
        return termsGateway.getTerms(loggedUser.accountId)
    }
}
