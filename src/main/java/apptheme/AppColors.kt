package apptheme

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * The app's colours beside Material's palette, as the decompiled composables read them: packed colour
 * values, as their compiled calls pass colours. The snackbar is dark on the light theme and light on
 * the dark one, its text in the palette's surface colour, so it stays readable on both.
 */
object AppColors {
    @JvmField val lightSnackbarColor: Long = Color(0xFF323232).value.toLong()
    @JvmField val darkSnackbarColor: Long = Color(0xFFE0E0E0).value.toLong()

    fun snackbarContentColor(colors: Colors): Long = colors.surface.value.toLong()
}

/** The app's text styles taken from Material's typography. */
object AppTypography {
    fun buttonText(typography: Typography): TextStyle = typography.button
}

/** Secondary text on the palette: its content colour at 60 %, packed. */
fun Colors.mutedTextColor(): Long = onSurface.copy(alpha = 0.6f).value.toLong()
