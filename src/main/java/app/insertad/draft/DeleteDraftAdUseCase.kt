/*
 * Deletes a draft ad by passing the request's id to the gateway; unlike the other draft calls, it
 * does no account lookup.
 */
package app.insertad.draft

import app.network.SafeSuspendCall
import ads.draft.DeleteDraftAdRequest
import com.oblera.scm.evrezo.network.insertad.gateway.NetworkDraftAdGatewayImpl

class DeleteDraftAdUseCase(
    private val gateway: NetworkDraftAdGatewayImpl,
) : SafeSuspendCall<DeleteDraftAdRequest, Unit>() {
    override suspend fun execute(request: DeleteDraftAdRequest) {
        gateway.deleteDraftAd(request.id)
    }
}
