/*
 * Stand-in for the chat SDK's theme locals (the SDK's Compose UI is not served; the app's decompiled
 * files name its classes under the made-up package t80): f_2 holds the CompositionLocals the SDK's
 * ChatTheme provides, the ones its callers read: a colours, b sizes (the theme stand-in's LocalDimens;
 * its z is the thread participants' avatar size), c text styles, d shapes, f the component factory,
 * j the attachment factories (the theme stand-in's LocalAttachmentFactories), p a theme part the
 * date separator reads and does not use, K the date separator's theme.
 */
package t80

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import io.getstream.chat.android.compose.ui.theme.LocalAttachmentFactories
import io.getstream.chat.android.compose.ui.theme.LocalDimens
import io.getstream.chat.android.compose.ui.theme.StreamDimens

object f_2 {
    /** The SDK's colours; the defaults until a theme provides others. */
    @JvmField
    val a: ProvidableCompositionLocal<x_2> = staticCompositionLocalOf { x_2.defaults() }

    /** The SDK's sizes. */
    @JvmField
    val b: ProvidableCompositionLocal<StreamDimens> = LocalDimens

    /** The SDK's text styles. */
    @JvmField
    val c: ProvidableCompositionLocal<c0_2> = staticCompositionLocalOf { c0_2.defaults() }

    /** The SDK's shapes (LocalShapes); the SDK's defaults until a theme provides others. */
    @JvmField
    val d: ProvidableCompositionLocal<b0_2> = staticCompositionLocalOf { b0_2.defaults() }

    /** The SDK's component factory; the default one until a theme provides another. */
    @JvmField
    val f: ProvidableCompositionLocal<n_2> = staticCompositionLocalOf { n_2() }

    /** The attachment factories the message list renders attachments with. */
    @JvmField
    val j = LocalAttachmentFactories

    @JvmField
    val p: ProvidableCompositionLocal<xa0.d_2> = staticCompositionLocalOf { xa0.d_2() }

    /** The date separator's theme; its default until a theme provides another. */
    @JvmField
    val K: ProvidableCompositionLocal<s_2> = staticCompositionLocalOf { s_2.defaults() }
}

/** The size of a thread participant's avatar, as the app reads it from the SDK's sizes. */
val StreamDimens.z: Dp get() = threadParticipantItemSize
