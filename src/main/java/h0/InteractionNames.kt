// Compose foundation's interactions under the obfuscated name the decompiled Kotlin files use:
// `h0.b_2()` starts a drag (app.chat.handlers.ComposeBlockLambda kind 1, the drag's start).
package h0

typealias b_2 = androidx.compose.foundation.interaction.DragInteraction.Start
