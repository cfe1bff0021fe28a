/*
 * Deletes an ad on the server, passing the request's list id and delete reason id, and touches no
 * local cache. An input that is not a DeleteAdRequest makes the cast throw ClassCastException.
 */
package io

import app.network.SafeSuspendCall
import ads2.DeleteAdRequest
import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl

class DeleteAd(
    val networkAdGateway: NetworkAdGatewayImpl
) : SafeSuspendCall<Any?, Any?>() {

    override suspend fun execute(input: Any?): Any? {
        return process(input as DeleteAdRequest)
    }

    suspend fun process(request: DeleteAdRequest) {
        networkAdGateway.deleteAd(request.listId, request.deleteReasonId)
    }
}
