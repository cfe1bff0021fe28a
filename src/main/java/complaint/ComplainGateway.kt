package complaint

import app.links.Linkable
import com.oblera.scm.evrezo.network.complaint.gateway.ComplainRequest

/**
 * Sends a buyer's complaint about an order with its evidence images; `NetworkComplainGatewayImpl`
 * is the network one.
 */
interface ComplainGateway {
    suspend fun uploadAttachment(request: ComplainRequest): Linkable<*>
}
