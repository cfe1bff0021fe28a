/*
 * Uploads every uri of the request to the same list and reports true only if each upload returned
 * true; an empty list gives true.
 */
package app.upload

import android.net.Uri
import app.network.SafeSuspendCall
import app.contact.upload.UploadFirstContactAttachmentRequest
import com.oblera.scm.evrezo.network.messaging.gateway.NetworkMessagingGatewayImpl

class AttachmentUploader(
    private val gateway: NetworkMessagingGatewayImpl,
) : SafeSuspendCall<UploadFirstContactAttachmentRequest, Boolean>() {

    override suspend fun execute(request: UploadFirstContactAttachmentRequest): Boolean {
        // The upload runs before the &&, so uploads after a failed one are still made.
        return request.uris.fold(true) { acc, attachment ->
            gateway.uploadAttachment(request.listId, attachment).let { acc && it }
        }
    }
}
