/*
 * Stand-in for an obfuscated chat SDK Compose part under its R8 name (the SDK's Compose UI is not served; its body is not in the tree), as app.complaints.DispatchingFunction kind 5 recomposes
 * it: the SDK's composable over a t80.p_2. Its body is not in the tree, so it draws nothing.
 */
package p70

import androidx.compose.runtime.Composer

object i_2 {
    @JvmStatic
    fun d(value: t80.p_2, composer: Composer, changed: Int) {
    }
}
