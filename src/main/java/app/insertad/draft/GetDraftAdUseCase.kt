/*
 * Fetches the current account's draft ad through the gateway; the Unit request carries no input.
 */
package app.insertad.draft

import app.account4.AccountProvider
import app.network.SafeSuspendCall
import ads.draft.DraftAdResult as GetDraftAdResponse
import com.oblera.scm.evrezo.network.insertad.gateway.NetworkDraftAdGatewayImpl

class GetDraftAdUseCase(
    private val gateway: NetworkDraftAdGatewayImpl,
    private val accountProvider: AccountProvider,
) : SafeSuspendCall<Unit, GetDraftAdResponse>() {
    override suspend fun execute(request: Unit): GetDraftAdResponse {
        // A null account makes !! throw before any gateway call.
        return gateway.getDraftAd(accountProvider.fetchAccount()!!.accountId)
    }
}
