/*
 * Stand-in for an obfuscated chat SDK Compose part under its R8 name (the SDK's Compose UI is not served): c_2 holds the
 * snackbar host state whose host app.complaints.DispatchingFunction kind 11 draws. (g_2, its sibling, is src/main/java/rw/g_2.java.)
 */
package rw

import androidx.compose.material3.SnackbarHostState

class c_2(@JvmField val a: SnackbarHostState)
