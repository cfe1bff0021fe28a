/*
 * Stand-in for the chat SDK's theme locals (the SDK's Compose UI is not served; the app's decompiled
 * files name its classes under the made-up package t80): f_2 holds the CompositionLocals the SDK's
 * ChatTheme provides. Only the shapes local (d) is written, as its callers read it.
 */
package t80

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object f_2 {
    /** The SDK's shapes (LocalShapes); the SDK's defaults until a theme provides others. */
    @JvmField
    val d: ProvidableCompositionLocal<b0_2> = staticCompositionLocalOf { b0_2.defaults() }
}
