/*
 * Defines the attachment contract: identity, paths, content type, a mutable integer status and
 * optional local file, with default status checks and DiffCallback comparisons built on status and
 * orGenerateFile.
 */
package com.fenlelia.messaging.core.attachment.data.model

import java.io.File
import java.util.Date

import diff.DiffCallback

/**
 * Structure for holding attachment data
 *
 * id attachment unique identifier
 * remotePath path to remote attachment
 * contentType type of attachment data
 * orGenerateFile local file
 */
interface Attachment : DiffCallback<Attachment> {
    val id: String
    val remotePath: String?
    val localPath: String?
    val contentType: String?
    var status: Int
    var orGenerateFile: File?
    val updateAt: Date

    val isStatusCached: Boolean
        get() = status == 2
    val isStatusCreated: Boolean
        get() = status == 5
    val isStatusCacheOrCreated: Boolean
        get() = isStatusCached || isStatusCreated
    val isDownloading: Boolean
        get() = status == 1

    fun configureFile(file: File?)

    fun hasFile(): Boolean

    /**
     * True only when a file is set, absent on disk and status is 2; a null file gives false.
     */
    fun hasInvalidStatus(): Boolean {
        return orGenerateFile?.let { !it.exists() && isStatusCached } ?: false
    }

    fun hasValidStatus(): Boolean {
        return !hasInvalidStatus()
    }

    /**
     * Also needs a non-null equal new file and equal status other than 2, so two cached items
     * sharing a file still count as changed.
     */
    override fun areContentsTheSame(newItem: Attachment?): Boolean {
        return newItem?.let {
            it.id == id &&
                it.remotePath == remotePath &&
                it.localPath == localPath &&
                it.contentType == contentType &&
                it.orGenerateFile?.let { newFile ->
                    newFile == orGenerateFile && it.status == status && it.status != 2
                } ?: false
        } ?: false
    }

    override fun areItemsTheSame(newItem: Attachment?): Boolean {
        return newItem?.id == id
    }
}
