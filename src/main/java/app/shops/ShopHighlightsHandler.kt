/*
 * Fetches highlights for the plan named in a ShopRequest, always asking the gateway for three.
 */
package app.shops

import app.network.SafeSuspendCall
import app.shops2.ShopRequest
import com.oblera.scm.evrezo.network.shop.gateway.NetworkShopsGatewayImpl
import java.util.Locale

private const val NUMBER_OF_HIGHLIGHTS = 3

class ShopHighlightsHandler(val gateway: NetworkShopsGatewayImpl) : SafeSuspendCall<Any?, Any?>() {
	override suspend fun execute(params: Any?): Any? {
		// Throws ClassCastException unless params is a ShopRequest.
		params as ShopRequest

		// The plan name is lowercased with the root locale.
		return gateway.getHighlights(params.plan.name.lowercase(Locale.ROOT), NUMBER_OF_HIGHLIGHTS)
	}
}
