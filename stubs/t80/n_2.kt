/*
 * Stand-in for the chat SDK's component factory (ChatComponentFactory; the SDK's Compose UI is not
 * served, and the app's decompiled files name it t80.n_2 and read it from t80.f_2.f): a draws a
 * user's avatar, the picture or else the initials, through the avatar renderer stand-in.
 */
package t80

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.chat.ui6.ChatLocals

open class n_2 {
    /** The avatar of [imageUrl], or of [initials] where there is no picture. */
    @Composable
    fun a(modifier: Modifier, imageUrl: String, initials: String, shape: Shape, textStyle: TextStyle, contentDescription: String?) {
        ChatLocals.LocalAvatarRenderer.current.avatar(
            modifier, imageUrl, initials, shape, textStyle, contentDescription, DpOffset(0.dp, 0.dp), null,
        )
    }
}
