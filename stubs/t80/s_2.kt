/*
 * Stand-in for the chat SDK's date separator theme (its Compose UI is not served; the app's decompiled
 * composables read it through t80.f_2.K by obfuscated names): a the separator's text style.
 */
package t80

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

class s_2(@JvmField val a: TextStyle) {
    companion object {
        fun defaults(): s_2 = s_2(TextStyle(fontSize = 12.sp))
    }
}
