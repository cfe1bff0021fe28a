/*
 * Uploads local files one at a time through FileAttachmentDataSource, tagging each request
 * "discussion" or "ad". It gathers the returned media url and id pairs into one
 * FileAttachmentsUploadResult. The two public upload methods differ only in their input type and
 * tag, and buildMediaListAsBodyParameter joins the resulting ids into a single request value.
 */
package com.oblera.scm.evrezo.features.fileattachment.data

import com.oblera.scm.evrezo.features.fileattachment.data.models.FileAttachment
import com.oblera.scm.evrezo.features.fileattachment.data.models.FileAttachmentUploadResult
import com.oblera.scm.evrezo.features.fileattachment.data.models.FileAttachmentsUploadResult

import io.reactivex.Observable
import io.reactivex.Single

import java.io.File
import java.net.URI

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class FileAttachmentAgent @Inject constructor(
    private val dataSource: FileAttachmentDataSource,
) {
    companion object

    fun uploadMedia(attachments: List<FileAttachment>) = createMediaObservable(attachments.map { it.uri.toString() }, "discussion")

    fun uploadImages(imageUris: List<String>) = createMediaObservable(imageUris, "ad")

    /**
     * A null or empty list gives null; ["1.jpg", "2.jpg"] gives "1.jpg,2.jpg".
     */
    fun buildMediaListAsBodyParameter(list: List<String>?) =
        list?.takeIf(List<String>::isNotEmpty)?.joinToString(",")

    /**
     * Each string must be a file: URI, since File(URI) throws for other schemes. flatMapSingle
     * lets uploads overlap, so results come in completion order, not input order.
     */
    private fun createMediaObservable(list: List<String>, type: String): Single<FileAttachmentsUploadResult> {
        return Observable.fromIterable(list)
            .flatMapSingle { uri ->
                val file = File(URI(uri))
                // Every file is declared as image/jpeg, whatever its type.
                val requestFile = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
                val body = RequestBody.create("text/plain".toMediaTypeOrNull(), type)
                dataSource.fileUpload(body, requestFile)
            }
            .map { response ->
                listOfNotNull(if (response.isSuccessful) {
                    // A success without media or id gives an empty list and so no result;
                    // "ad" ids get ".jpg" appended, e.g. "42" becomes "42.jpg".
                    response.body()?.media?.let { media ->
                        media.id?.let { id ->
                            when (type) {
                                "ad" -> FileAttachmentUploadResult(media.url, "$id.jpg")
                                else -> FileAttachmentUploadResult(media.url, id)
                            }
                        }
                    }
                } else {
                    // error() throws IllegalStateException inside map, so one failed response
                    // fails the whole Single and no partial list is returned.
                    error(Throwable())
                })
            }
            .toList()
            .map { it.flatten() }
            .map {
                // By this point each response has contributed zero or one entry, flattened into a
                // single list.
                FileAttachmentsUploadResult(it)
            }
    }
}
