/*
 * Wraps a list of upload results and derives parallel views of it on every access. Ids keep every
 * entry, while uris and fileAttachments drop entries whose uri is null, so the lists can differ in
 * length: two results, one with a null uri, give two ids but one uri.
 */
package com.oblera.scm.evrezo.features.fileattachment.data.models

import android.net.Uri

data class FileAttachmentsUploadResult(val fileAttachmentUploadResults: List<FileAttachmentUploadResult>) {

    val ids: List<String>
        get() = fileAttachmentUploadResults.map { it.mediaId }

    val uris: List<String>
        get() = fileAttachmentUploadResults.mapNotNull { it.uri }

    val fileAttachments: List<FileAttachment>
        get() = fileAttachmentUploadResults.mapNotNull { fileAttachment ->
            fileAttachment.uri?.let { uri ->
                FileAttachment(Uri.parse(uri), fileAttachment.mediaId)
            }
        }
}
