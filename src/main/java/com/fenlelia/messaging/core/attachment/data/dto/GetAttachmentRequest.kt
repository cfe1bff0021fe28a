/*
 * Describes an attachment to fetch, identified solely by its remote path; upload state comes from
 * checking that path with ItemTypeCheck.
 */
package com.fenlelia.messaging.core.attachment.data.dto

import java.io.File

import checks.ItemTypeCheck

data class GetAttachmentRequest(
    val remotePath: String?,
    val contentType: String?,
    val file: File? = null
) {
    /**
     * Only remotePath counts, so requests differing in contentType or file are equal; hashCode
     * agrees, giving 0 when remotePath is null.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is GetAttachmentRequest) {
            other.remotePath == remotePath
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return remotePath?.hashCode() ?: 0
    }

    val localPath: String?
        get() = file?.path

    val isUploaded: Boolean
        get() = ItemTypeCheck.hasValue(remotePath)

    val isNotUploaded: Boolean
        get() = !isUploaded
}
