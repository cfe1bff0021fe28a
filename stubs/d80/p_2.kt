/*
 * Stand-in for an obfuscated chat SDK lambda under its R8 name (the SDK is not served; its body is not in the tree), as
 * androidx.lifecycle.o0_2 kind 8 hands it to the tap detector as the tap handler (kind 1, over a state and a
 * callback). It does nothing.
 */
package d80

import androidx.compose.ui.geometry.Offset

class p_2(@JvmField val state: Any?, @JvmField val callback: Function1<*, *>, @JvmField val kind: Int) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
    }
}
