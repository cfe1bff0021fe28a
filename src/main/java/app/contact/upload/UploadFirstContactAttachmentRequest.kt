/*
 * Pairs a listing id with the URIs of the files to upload.
 */
package app.contact.upload

import android.net.Uri

data class UploadFirstContactAttachmentRequest(
        val listId: Long,
        val uris: List<Uri>)
