@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package l1

import androidx.compose.material3.CardElevation
import androidx.compose.ui.unit.dp

/**
 * A card's elevation at rest for l1.o_2.t (the constructor is material3's own): the other states at the filled card's
 * defaults, pressed, focused and disabled at level 0, hovered at level 1 (1 dp), dragged at level 3 (6 dp).
 */
fun restingCardElevation(elevation: Float): CardElevation = CardElevation(elevation.dp, 0.dp, 0.dp, 1.dp, 6.dp, 0.dp)
