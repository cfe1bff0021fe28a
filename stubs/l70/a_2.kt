/*
 * Stand-in for the chat SDK's attachment picker item (AttachmentPickerItemState; the SDK's Compose
 * UI is not served, and the app's decompiled files read its fields by their obfuscated names):
 * a = the attachment's metadata, b = whether the user picked it.
 */
package l70

import android.net.Uri
import java.io.File

class a_2(
    @JvmField val a: AttachmentMetaData,
    @JvmField val b: Boolean,
) {
    /** [a] and [b] under their SDK names, as app.dispatch.BoundReferenceInvoker kind 21 reads them. */
    val attachmentMetaData: AttachmentMetaData get() = a
    val isSelected: Boolean get() = b
}

/** The SDK's AttachmentMetaData: a = uri, b = type ("image", "file", ...), c = mimeType, e = file. */
class AttachmentMetaData(
    @JvmField val a: Uri?,
    @JvmField val b: String?,
    @JvmField val c: String?,
    @JvmField val e: File?,
)
