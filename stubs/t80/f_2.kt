/*
 * Stand-in for the chat SDK's theme locals (the SDK's Compose UI is not served; the app's decompiled
 * files name its classes under the made-up package t80): f_2 holds the CompositionLocals the SDK's
 * ChatTheme provides, the ones its callers read: a colours, c text styles, d shapes, j the attachment
 * factories (the theme stand-in's LocalAttachmentFactories).
 */
package t80

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import io.getstream.chat.android.compose.ui.theme.LocalAttachmentFactories

object f_2 {
    /** The SDK's colours; the defaults until a theme provides others. */
    @JvmField
    val a: ProvidableCompositionLocal<x_2> = staticCompositionLocalOf { x_2.defaults() }

    /** The SDK's text styles. */
    @JvmField
    val c: ProvidableCompositionLocal<c0_2> = staticCompositionLocalOf { c0_2.defaults() }

    /** The SDK's shapes (LocalShapes); the SDK's defaults until a theme provides others. */
    @JvmField
    val d: ProvidableCompositionLocal<b0_2> = staticCompositionLocalOf { b0_2.defaults() }

    /** The attachment factories the message list renders attachments with. */
    @JvmField
    val j = LocalAttachmentFactories
}
