// Compose material (M2) members under the obfuscated names the decompiled Java files call them by
// (R8 renamed them).
package e1

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

/** body1: the typography's styles in the order Typography declares them (a h1 ... i body1). */
val Typography.i: TextStyle get() = body1

// Inferred from its callers: Typography.d as h4 and Colors.d()/e() as on-surface and on-background.
/** h4, by the same declared order (the checkout's delivery toggle label). */
val Typography.d: TextStyle get() = h4

/** The text colours of the checkout's delivery toggle row, packed: its label on the card's surface (onSurface). */
fun Colors.d(): Long = onSurface.value.toLong()

/** Its subtitle (onBackground). */
fun Colors.e(): Long = onBackground.value.toLong()
