/*
 * Uploads a resized image file as multipart parts and turns the API response into an
 * ImageAttachment that keeps both the original and resized URIs.
 */
package com.oblera.scm.evrezo.network.insertad.gateway

import android.net.Uri
import com.oblera.scm.evrezo.network.api.ApiV2
import java.io.File
import java.net.URI
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import attachment.ImageAttachment
import uploadimage.UploadImageGateway

class NetworkUploadImageGatewayImpl(private val apiV2: ApiV2) : UploadImageGateway {

    override suspend fun uploadImage(
        originalImageUri: Uri,
        resizedImageUri: Uri,
        type: String,
    ): ImageAttachment {
        // The Uri is turned into a java.net.URI so File can open it. This works only for
        // file-scheme URIs; other schemes make the File constructor throw
        // IllegalArgumentException.
        val file = File(URI(resizedImageUri.toString()))
        // The file is always sent as image/jpeg, whatever its actual format.
        val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        val typeRequestBody = type.toRequestBody("text/plain".toMediaTypeOrNull())
        return apiV2.uploadImage(typeRequestBody, requestFile).let { killerResponse ->
            if (killerResponse.success == true) {
                ImageAttachment(
                    originalImageUri = originalImageUri,
                    resizedImageUri = resizedImageUri,
                    imageId = killerResponse.media?.id ?: throw IllegalArgumentException("Media id is null"),
                )
            } else {
                throw IllegalStateException("Response is not successful")
            }
        }
    }
}
