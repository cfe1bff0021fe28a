package c1

import androidx.compose.ui.layout.Placeable

/**
 * R8's merged placement lambda class of this package under its obfuscated name; [kind] picks the
 * body. Kind 11 places the measured [placeable] at the layout's origin.
 */
class g_2(@JvmField val placeable: Placeable, @JvmField val kind: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(0, 0) }
    }
}
