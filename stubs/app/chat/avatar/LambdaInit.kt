/*
 * Stand-in for the chat SDK's online indicator placement (its Compose UI is not served), under the
 * name the app's avatar (app.chat.ui6.ChatUiHelpers.UserAvatar) gives it.
 */
package app.chat.avatar

import androidx.compose.ui.Alignment

enum class LambdaInit(val value: Alignment) {
    TopEnd(Alignment.TopEnd),
}
