package layout.foundation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** PaddingValues(start, top, end, bottom) in dp as Floats. */
fun ContentPadding(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    PaddingValues(start.dp, top.dp, end.dp, bottom.dp)

/** A column child's horizontal alignment (ColumnScope.align). */
fun HorizontalAlignModifier(alignment: Alignment.Horizontal): Modifier = j0.a0_2.a.a(Modifier, alignment)
