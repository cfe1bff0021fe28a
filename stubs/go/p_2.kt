/*
 * Stand-in for an obfuscated chat SDK Compose part under its R8 name (the SDK's Compose UI is not served; its body is not in the tree), as app.complaints.DispatchingFunction kind 10 hands to
 * the SDK's composable over it (b, which R8 merged into rw.g_2; it draws nothing). No file reads a member of it.
 */
package go

import androidx.compose.runtime.Composer

class p_2 {
    companion object {
        @JvmStatic
        fun b(value: p_2, composer: Composer, changed: Int) {
        }
    }
}
