/*
 * One upload outcome: a required media id with an optional uri string.
 */
package com.oblera.scm.evrezo.features.fileattachment.data.models

data class FileAttachmentUploadResult(
        val uri: String?,
        val mediaId: String
)
