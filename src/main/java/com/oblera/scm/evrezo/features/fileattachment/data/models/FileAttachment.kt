/*
 * Pairs an attachment's Uri with an optional media id, null by default.
 */
package com.oblera.scm.evrezo.features.fileattachment.data.models

import android.net.Uri

data class FileAttachment(
        val uri: Uri,
        val mediaId: String? = null
)
