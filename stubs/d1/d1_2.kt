/*
 * Stand-in for an R8-merged gesture lambda under its obfuscated name (its library's R8 copy is not served), as
 * androidx.lifecycle.o0_2 kind 8 hands it to the tap detector as the long-press handler: kind 1 runs the action it
 * holds.
 */
package d1

import androidx.compose.ui.geometry.Offset

class d1_2(@JvmField val kind: Int, @JvmField val action: Function0<*>) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        action()
    }
}
