// Compose material's (M2) colours, typography and shapes under the made-up names the decompiled
// composables read them by (app/attachment/ComposeContentLambda), with the members they call; colours
// as the packed Long they pass on. Importers add `import app.ui2.*`.
package app.ui2

import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

typealias ThemeColors = Colors

typealias TextStyleSet = androidx.compose.material.Typography

typealias ShapeSet = Shapes

fun ThemeColors.isLight(): Boolean = isLight

fun ThemeColors.primary(): Long = primary.value.toLong()

fun ThemeColors.secondary(): Long = secondary.value.toLong()

fun ThemeColors.onSurface(): Long = onSurface.value.toLong()

fun ThemeColors.onBackground(): Long = onBackground.value.toLong()

/** The typography's styles as the files name them: title h6, subtitle subtitle1, body body1. */
val TextStyleSet.title: TextStyle get() = h6

val TextStyleSet.subtitle: TextStyle get() = subtitle1

val TextStyleSet.body: TextStyle get() = body1

/** ChatScreenLambda's names, as the app design theme (f20) gives them: titleStyle subtitle1, bodyStyle body2. */
val TextStyleSet.titleStyle: TextStyle get() = subtitle1

val TextStyleSet.bodyStyle: TextStyle get() = body2

/** Buttons take the small shape, as material's buttons do. */
val ShapeSet.buttonShape: Shape get() = small
