package m1

import androidx.compose.ui.layout.Placeable

/**
 * The placement of material3's semantics-bounds layouts (the measured [placeable] placed back by the
 * extra [padding] it was measured with) under its obfuscated name: [kind] 1 shifts it left
 * (IncreaseHorizontalSemanticsBounds), 0 up (the progress indicators' IncreaseSemanticsBounds).
 */
class a_2(
    @JvmField val placeable: Placeable,
    @JvmField val padding: Int,
    @JvmField val kind: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            if (kind == 1) placeable.place(-padding, 0) else placeable.place(0, -padding)
        }
    }
}
