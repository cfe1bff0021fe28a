/*
 * Sends a buyer complaint for an order as one multipart request. It emits a loading event, encodes
 * the title and description as plain text, reads every image URI fully into memory as an
 * "evidence" part, calls the API, then emits success.
 */
package app.coroutines2

import android.net.Uri
import events.ChannelEvent
import events.ChannelEventSuccess
import events.LoadingState
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class SendComplaintFlow(
    private val title: String,
    private val description: String,
    private val imageUris: List<Uri>,
    private val dataSource: ComplaintRepository,
    private val orderNumber: Long
) : suspend (FlowCollector<ChannelEvent>) -> Unit {

    /**
     * Failures from reading a URI or from the API call are not caught here, so they reach whatever
     * wraps this flow body.
     */
    override suspend operator fun invoke(collector: FlowCollector<ChannelEvent>) {
           collector.emit(LoadingState)

           val titleBody = title.toRequestBody("text/plain".toMediaTypeOrNull())
           val descriptionBody = description.toRequestBody("text/plain".toMediaTypeOrNull())

           // Prepare image files
           val imageParts = imageUris.mapIndexed { index, uri ->
               val inputStream = dataSource.context.contentResolver.openInputStream(uri)
               // A URI that yields no stream becomes an empty part that is still sent.
               val fileBytes = inputStream?.use { it.readBytes() } ?: byteArrayOf()
               val requestBody = fileBytes.toRequestBody("image/*".toMediaTypeOrNull())
               // Names come from list position, so three images become file_0.jpg, file_1.jpg and
               // file_2.jpg whatever their real format.
               MultipartBody.Part.createFormData("evidence", "file_$index.jpg", requestBody)
           }
           dataSource.api.sendBuyerComplain(orderNumber, titleBody, descriptionBody, imageParts)


           // Success is emitted only after the API call returns.
           collector.emit(ChannelEventSuccess(Unit))
    }

}
