/*
 * Updates a draft ad: execute sends the current account's id, the request's id and its parameters
 * to the gateway, and returns nothing.
 */
package app.insertad.draft

import app.account4.AccountProvider
import app.network.SafeSuspendCall
import ads.draft.UpdateDraftAdRequest
import com.oblera.scm.evrezo.network.insertad.gateway.NetworkDraftAdGatewayImpl

class UpdateDraftAdUseCase(
    private val gateway: NetworkDraftAdGatewayImpl,
    private val accountProvider: AccountProvider,
) : SafeSuspendCall<UpdateDraftAdRequest, Unit>() {
    override suspend fun execute(request: UpdateDraftAdRequest) {
        // A null account makes !! throw NullPointerException, so the gateway is never called.
        gateway.updateDraftAd(
            accountProvider.fetchAccount()!!.accountId,
            request.id,
            request.parameters as Map<String, String>,
        )
    }
}
