@file:JvmName("LayoutValueCalls")

package layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Compose's PaddingValuesImpl and LayoutWeightElement under the names the decompiled composables
// construct them by (app/attachment/ComposeScreenLambda); sizes in dp as Floats or Dps.

fun PaddingValuesImpl(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

fun PaddingValuesImpl(start: Dp, top: Float, end: Dp, bottom: Dp): PaddingValues = PaddingValues(start, top.dp, end, bottom)

fun LayoutWeightElement(weight: Float, fill: Boolean): Modifier = j0.k1_2(weight, fill)
