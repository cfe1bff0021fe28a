/*
 * Stand-in for an obfuscated chat SDK Compose part under its R8 name (the SDK's Compose UI is not served; its body is not in the tree), as app.complaints.DispatchingFunction kind 9 hands to
 * the SDK's composable over it (g, which R8 merged into nd0.a_2; it draws nothing). No file of the closure reads a member of it.
 */
package v80

import androidx.compose.runtime.Composer

class b_2 {
    companion object {
        @JvmStatic
        fun g(value: b_2, composer: Composer, changed: Int) {
        }
    }
}
