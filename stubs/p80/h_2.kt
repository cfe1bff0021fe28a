/*
 * Stand-in for an obfuscated chat SDK Compose part under its R8 name (the SDK's Compose UI is not served; its body is not in the tree), as app.complaints.DispatchingFunction kind 6 recomposes
 * it: the SDK's composable over a set of values. Its body is not in the tree, so it draws nothing.
 */
package p80

import androidx.compose.runtime.Composer

object h_2 {
    @JvmStatic
    fun b(values: Set<Any>, composer: Composer, changed: Int) {
    }
}
