// Compose material (M2) types and locals under the obfuscated names the decompiled Kotlin files use
// (R8 renamed them); members only as those files call them.
package e1

import androidx.compose.material.Colors
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

typealias t0_2 = Colors

typealias q6_2 = Typography

typealias r4_2 = SnackbarHostState

typealias p4_2 = SnackbarData

/** The colour of a dialog's text button (material's TextButton content colour: primary), packed. */
fun t0_2.h(): Long = primary.value.toLong()

/** body1: the typography's styles in the order Typography declares them (a h1 ... i body1). */
val q6_2.i: TextStyle get() = body1

// Inferred from its callers: q6_2.d as h4 and t0_2.d()/e() as on-surface and on-background.
/** h4, by the same declared order (the checkout's delivery toggle label). */
val q6_2.d: TextStyle get() = h4

/** The text colours of the checkout's delivery toggle row, packed: its label on the card's surface (onSurface). */
fun t0_2.d(): Long = onSurface.value.toLong()

/** Its subtitle (onBackground). */
fun t0_2.e(): Long = onBackground.value.toLong()
