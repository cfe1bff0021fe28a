/*
 * Keeps an ordered in-memory list of attachments, with position 0 treated as the primary item.
 * convertUriList resizes each image through GraphicsUtil and emits the resized URI strings, and it
 * can also add each resized image to the list. clearImages empties the list and then asks
 * GraphicsUtil to clear its images directory.
 */
package com.oblera.scm.evrezo.features.fileattachment.data

import android.content.Context
import android.net.Uri

import com.oblera.scm.evrezo.features.fileattachment.data.models.FileAttachment
import com.oblera.scm.evrezo.utils.graphics.GraphicsUtil

import io.reactivex.Observable

import javax.inject.Inject

class FileAttachmentDataHandler @Inject constructor(
    internal val context: Context,
) {
    private val files = mutableListOf<FileAttachment>()

    fun currentSize(): Int = files.size

    /**
     * True whenever the list holds any attachment.
     */
    fun hasImage(): Boolean = files.isNotEmpty()

    fun clearImages() {
        files.clear()
        GraphicsUtil.clearImagesDirectory()
    }

    fun addItem(item: FileAttachment) {
        files.add(item)
    }

    fun addItems(items: List<FileAttachment>) =
        items.forEach { item ->
            addItem(item)
        }

    /**
     * Moves an existing item to the front: [a, b, c] with c becomes [c, a, b]. An item not yet
     * present is still inserted, so the size grows by one.
     */
    fun setPrimaryItem(item: FileAttachment) {
        files.remove(item)
        files.add(0, item)
    }

    /**
     * A null argument is ignored, which makes removeItem(Uri) a no-op for an unknown URI.
     */
    fun removeItem(attachmentToRemove: FileAttachment?) {
        if (attachmentToRemove != null) files.remove(attachmentToRemove)
    }

    fun removeItem(item: Uri) {
        removeItem(findImageByUri(item))
    }

    fun convertUriList(uriList: List<Uri>) = convertUriList(uriList, false)

    fun convertUriListAndAddAttachments(uriList: List<Uri>) = convertUriList(uriList, true)

    /**
     * Emits one resized URI string per input URI, collected into a Single list. The resize runs on
     * whatever thread subscribes.
     */
    private fun convertUriList(uriList: List<Uri>, updateFiles: Boolean) =
        Observable.fromIterable(uriList)
            .flatMap { uri ->
                Observable.create<String> { emitter ->
                    with(GraphicsUtil.getResizedImageUri(context, uri)) {
                        if (updateFiles) {
                            FileAttachment(this).also(::addItem)
                        }
                        emitter.onNext(toString())
                    }
                    emitter.onComplete()
                }
            }
            .toList()
            .map { it.filterNotNull() }

    fun findImageByUri(uri: Uri) = files.find { it.uri == uri }

    /**
     * Returns attachments whose mediaId is null or blank.
     */
    fun collectNewPictures() = files.filter { it.mediaId.isNullOrBlank() }
}
