// Compose UI's focus requester under the obfuscated name the decompiled files cast to (app.chat.compose4.ComposeContentLambda
// kind 3 hands it to rw.g_2.h, the app's SearchTextField; app.attachment.ChatScreenLambda's focus).
package i2

typealias z_2 = androidx.compose.ui.focus.FocusRequester
