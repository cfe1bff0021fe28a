package com.oblera.scm.evrezo.features.fileattachment.ui

/**
 * The display state of a [FileAttachmentView]: [EMPTY] no image yet,
 * [LOADING] one on its way, [LOADED] one to load with Picasso, [BROKEN] the placeholder in place
 * of the image.
 */
enum class AttachmentState {
    EMPTY,
    LOADING,
    LOADED,
    BROKEN,
}
