/*
 * Stand-in for the chat SDK's colours (its Compose UI is not served; the app's decompiled composables
 * read them through t80.f_2.a by obfuscated field names, as packed Colors): only the fields they read,
 * named by how they use them. The values are the chat theme stand-in's plain readable colours.
 */
package t80

import androidx.compose.ui.graphics.Color

class x_2(
    /** tint of an enabled icon (the gallery's share icon) */
    @JvmField val a: Long,
    /** text on the chat surfaces (upload progress, picker option labels) */
    @JvmField val c: Long,
    /** tint of a disabled icon, fill of an unselected mark */
    @JvmField val d: Long,
    /** border of a list item */
    @JvmField val f: Long,
    /** background of an attachment, border of an avatar */
    @JvmField val g: Long,
    /** background of cards and dialogs */
    @JvmField val h: Long,
    /** tint of the picker options' icons */
    @JvmField val k: Long,
    /** accent: a highlighted item's border, a field's label */
    @JvmField val m: Long,
) {
    companion object {
        private fun packed(argb: Long): Long = Color(argb).value.toLong()

        fun defaults(): x_2 = x_2(
            a = packed(0xFF1B1D21), c = packed(0xFF1B1D21), d = packed(0xFFB4B7BB), f = packed(0xFFD9DCE1),
            g = packed(0xFFF6F7F9), h = packed(0xFFFFFFFF), k = packed(0xFF6B7079), m = packed(0xFF1565C0),
        )
    }
}
