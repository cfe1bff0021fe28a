/*
 * Stand-in for an obfuscated chat SDK Compose part under its R8 name (the SDK's Compose UI is not served; its body is not in the tree), as app.complaints.DispatchingFunction kinds 10 and 11
 * name: g_2.b is the SDK's composable over a go.p_2 (its body is not in the tree, so it draws nothing);
 * c_2 holds the snackbar host state whose host kind 11 draws.
 */
package rw

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer

object g_2 {
    @JvmStatic
    fun b(value: go.p_2, composer: Composer, changed: Int) {
    }
}

class c_2(@JvmField val a: SnackbarHostState)
