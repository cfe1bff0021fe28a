// Compose UI's vector image under the obfuscated name the decompiled files cast to (app.chat.compose2.MessageContentLambda
// kind 23 hands it to rw.g_2.e, the app's TagChip).
package p2

typealias g_2 = androidx.compose.ui.graphics.vector.ImageVector
