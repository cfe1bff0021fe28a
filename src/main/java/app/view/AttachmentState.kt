package app.view

/**
 * The display state of an image attachment cell: [PLACEHOLDER] the
 * trailing add-image cell, [EMPTY] an image not loaded yet, [IN_PROGRESS] one being resized or
 * uploaded, [DISPLAYABLE] one ready to show.
 */
enum class AttachmentState {
    PLACEHOLDER,
    EMPTY,
    IN_PROGRESS,
    DISPLAYABLE,
}
