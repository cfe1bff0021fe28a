/*
 * Pairs an image attachment with the display state its row shows.
 */
package app.view

import attachment.ImageAttachment

data class StatefulImageAttachment(val attachment: ImageAttachment, val state: AttachmentState)
