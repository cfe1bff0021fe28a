/*
 * Stand-in for the chat SDK's text styles (its Compose UI is not served; the app's decompiled
 * composables read them through t80.f_2.c by obfuscated field names): g = body text, j = the small
 * bold text of avatar initials, the ones they read.
 */
package t80

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class c0_2(
    /** body text */
    @JvmField val g: TextStyle,
    /** avatar initials */
    @JvmField val j: TextStyle,
) {
    companion object {
        fun defaults(): c0_2 = c0_2(
            g = TextStyle(fontSize = 14.sp),
            j = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold),
        )
    }
}
