// The text styles and colours the price filter reads from material3's typography and colour scheme
// under its own names: the body and label styles, and the primary and secondary text colours packed.
package widgets

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

val Typography.bodyStyle: TextStyle get() = bodyMedium

val Typography.labelStyle: TextStyle get() = labelMedium

fun ColorScheme.primaryText(): Long = onSurface.value.toLong()

fun ColorScheme.secondaryText(): Long = onSurfaceVariant.value.toLong()
