/*
 * Stand-in for the chat SDK's shapes (StreamShapes; the SDK's Compose UI is not served, and the
 * app's decompiled files read its fields by their obfuscated names): a = avatar, e = attachment,
 * f = imageThumbnail, the ones the app reads.
 */
package t80

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

class b0_2(
    /** avatar */
    @JvmField val a: RoundedCornerShape,
    /** attachment */
    @JvmField val e: RoundedCornerShape,
    /** imageThumbnail */
    @JvmField val f: RoundedCornerShape,
) {
    companion object {
        /** The SDK's default shapes: round avatars, rounded attachments and thumbnails. */
        fun defaults(): b0_2 = b0_2(a = CircleShape, e = RoundedCornerShape(16.dp), f = RoundedCornerShape(8.dp))
    }
}
