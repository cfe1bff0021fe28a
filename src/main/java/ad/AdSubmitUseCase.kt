/*
 * Submits an ad through the network gateway using the locally stored auth token, and returns
 * either the gateway's result or a generic failure.
 */
package ad

import app.network.SafeSuspendCall
import ad.edit.InsertAdErrorModel
import ads.FailedInsertAd
import ads.InsertAdRequest
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.network.ad.gateway.NetworkAdGatewayImpl
import app.resources.StringResolver as Resources2
import app.resources.StringResolver
import auth.LocalAuthGateway

class AdSubmitUseCase(
    private val adGateway: NetworkAdGatewayImpl,
    private val localAuthGateway: LocalAuthGateway,
    private val resources: Resources2
) : SafeSuspendCall<InsertAdRequest, Any>() {
    
    /**
     * Returns Any: the non-null gateway result, or a FailedInsertAd with one message-only error
     * when there is no token or the gateway returns null.
     */
    override suspend fun execute(input: InsertAdRequest): Any {
        val authToken = localAuthGateway.getAuthToken()
        if (authToken != null) {
            val result = adGateway.insertAd(input, authToken)
            if (result != null) {
                return result
            }
        }
        // Default error result
        return FailedInsertAd(
            listOf(
                InsertAdErrorModel(
                    null,
                    (resources as StringResolver).resolve(R.string.try_again_gentle)
                )
            )
        )
    }
}
