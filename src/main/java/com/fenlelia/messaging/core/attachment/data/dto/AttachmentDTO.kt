/*
 * Carries attachment identity and remote path; localPath is fixed from file at construction and
 * excluded from equality.
 */
package com.fenlelia.messaging.core.attachment.data.dto

import java.io.File

data class AttachmentDTO(
    val id: String,
    val remotePath: String?,
    val contentType: String?,
    val file: File? = null
) {
    val localPath: String? = file?.path
}
