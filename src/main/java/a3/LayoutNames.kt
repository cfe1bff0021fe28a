// Compose UI layout types under the obfuscated names the decompiled Kotlin files use them by, and
// their members under the names those files call (importers add `import a3.*`).
package a3

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.RulerScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

typealias t0_2 = MeasureScope

typealias q0_2 = Measurable

typealias h1 = Placeable

typealias r0_2 = MeasurePolicy

fun q0_2.E(constraints: Constraints): Placeable = measure(constraints)

// The intrinsic sizes (R8 merged IntrinsicMeasurable into Measurable): a0 and b take a width and give
// a height, A and s take a height and give a width (a painter node's intrinsic blocks read them so).
// Inferred from its callers: which letter is min and which max (by the merged lambdas' order).
fun q0_2.a0(width: Int): Int = maxIntrinsicHeight(width)

fun q0_2.b(width: Int): Int = minIntrinsicHeight(width)

fun q0_2.A(height: Int): Int = maxIntrinsicWidth(height)

fun q0_2.s(height: Int): Int = minIntrinsicWidth(height)

val h1.a: Int get() = width

val h1.b: Int get() = height

/** layout(width, height, alignmentLines, rulers, placementBlock). */
@Suppress("UNCHECKED_CAST")
fun t0_2.v(
    width: Int, height: Int, alignmentLines: Map<*, *>, rulers: ((RulerScope) -> Any?)?,
    placementBlock: (Placeable.PlacementScope) -> Unit,
): MeasureResult =
    layout(width, height, alignmentLines as Map<AlignmentLine, Int>, rulers as ((RulerScope) -> Unit)?, placementBlock)

/** layout(width, height, alignmentLines, placementBlock). */
@Suppress("UNCHECKED_CAST")
fun t0_2.B0(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: (Placeable.PlacementScope) -> Unit): MeasureResult =
    layout(width, height, alignmentLines as Map<AlignmentLine, Int>, placementBlock)

/** roundToPx of a dp value. */
fun t0_2.k0(dp: Float): Int = Dp(dp).roundToPx()
