package app.ui.style

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.accent

/*
 * The shared components' colours (app/ui/chips/ComponentsKt, their
 * caller). Dialogs and fields a shade off the light or dark surface so they stand out from it; the
 * highlighted badge in the app's highlight colour, other badges on the accent.
 */

val DialogBackgroundLight = Color(0xFFFFFFFF)
val DialogBackgroundDark = Color(0xFF2A2D33)
val FieldBackgroundLight = Color(0xFFF1F3F5)
val FieldBackgroundDark = Color(0xFF33363D)
val HighlightColor = Color(0xFFE0A800)

val Colors.accentBackground: Color
    @Composable get() = accent

/** Color's constants under R8's letters, in Color.Companion's declared order: e White, h Blue. */
val Color.Companion.e: Color get() = White

val Color.Companion.h: Color get() = Blue
