/*
 * Sends a buyer complaint for an order as a multipart request. Issue type and description become
 * plain-text parts, and each evidence URI is read through the content resolver into an image part.
 * Any exception while reading files or calling the API becomes a failure result through the error
 * mapper, and success carries Unit.
 */
package com.oblera.scm.evrezo.network.complaint.gateway

import android.content.Context
import android.net.Uri
import app.links.DeliveryOptionsFailure
import app.links.DeliveryOptionsSuccess
import app.links.Linkable
import app.network.error.ErrorMapper
import com.oblera.scm.evrezo.network.api.ApiOrder
import complaint.ComplainGateway
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class NetworkComplainGatewayImpl(
    private val context: Context,
    private val api: ApiOrder,
    private val errorHandler: ErrorMapper,
) : ComplainGateway {

    override suspend fun uploadAttachment(request: ComplainRequest): Linkable<*> {
        return try {
            val type = request.issueType.toRequestBody("text/plain".toMediaTypeOrNull())
            val description = request.description.toRequestBody("text/plain".toMediaTypeOrNull())
            // Every part uses the field name "evidence". Filenames follow list position, so the
            // third URI is sent as file_2.jpg whatever its real format.
            val parts = request.evidence.mapIndexed { index, uri ->
                val body = uri.toRequestBody()
                MultipartBody.Part.createFormData(
                    name = "evidence",
                    filename = "file_$index.jpg",
                    body = body
                )
            }
            api.sendBuyerComplain(
                orderId = request.orderId,
                issueType = type,
                description = description,
                evidence = parts
            )
            DeliveryOptionsSuccess(Unit)
        } catch (e: Exception) {
            DeliveryOptionsFailure(errorHandler.toError(e))
        }
    }

    private fun Uri.toRequestBody(): RequestBody {
        // The whole stream is read into memory and closed by use. If openInputStream returns null,
        // an empty image body is sent rather than failing the request.
        return context.contentResolver.openInputStream(this).use {
            it?.readBytes()?.toRequestBody("image/*".toMediaTypeOrNull())
        } ?: byteArrayOf().toRequestBody("image/*".toMediaTypeOrNull())
    }
}
