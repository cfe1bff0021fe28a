/*
 * Creates a draft ad for the signed-in account: execute looks up the account, passes its id and
 * the request's parameters to the gateway, and returns the gateway's String.
 */
package app.insertad.draft

import app.account4.AccountProvider
import app.network.SafeSuspendCall
import ads.draft.CreateDraftAdRequest
import com.oblera.scm.evrezo.network.insertad.gateway.NetworkDraftAdGatewayImpl

class CreateDraftAdUseCase(
    private val gateway: NetworkDraftAdGatewayImpl,
    private val accountProvider: AccountProvider,
) : SafeSuspendCall<CreateDraftAdRequest, String>() {
    override suspend fun execute(request: CreateDraftAdRequest): String {
        // If fetchAccount() gives null, !! throws NullPointerException before the gateway is
        // called.
        return gateway.createDraftAd(accountProvider.fetchAccount()!!.accountId, request.parameters as Map<String, String>)
    }
}
