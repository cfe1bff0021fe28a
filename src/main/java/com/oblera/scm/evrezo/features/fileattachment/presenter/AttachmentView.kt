/*
 * Callbacks a presenter uses to report image conversion and upload outcomes, with an error and a
 * success method for each stage.
 */
package com.oblera.scm.evrezo.features.fileattachment.presenter

import com.oblera.scm.evrezo.features.fileattachment.data.models.FileAttachmentsUploadResult

interface AttachmentView {
    fun handleImageConvertError()
    fun imageConvertSuccess(uris: List<String>)
    fun handleImageUploadError()
    fun imageUploadSuccess(result: FileAttachmentsUploadResult)
}
