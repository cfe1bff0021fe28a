package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * The app's card and button colours the decompiled composables read (app/attachment/ComposeContentLambda),
 * as packed colour values, light and dark: surfaces as theme.AppColors has them, cards a shade off the
 * surface, borders darker than both, so card, button and border tell apart; text from the colour resources.
 */
object AppColors {
    val colorScheme: Colors = lightColors()
    val surfaceLight: Long = Color.White.value.toLong()
    val surfaceDark: Long = Color(0xFF1E2024).value.toLong()
    // Inferred from its callers: the card and border colours (no file holds them).
    val cardLight: Long = Color(0xFFF1F3F5).value.toLong()
    val cardDark: Long = Color(0xFF2A2D33).value.toLong()
    val borderLight: Long = Color(0xFFC4C8CE).value.toLong()
    val borderDark: Long = Color(0xFF4A4F57).value.toLong()

    fun textPrimary(composer: Composer): Long = f20.a_2.l(composer)

    /** Content on a primary-coloured button: onPrimary. */
    fun accent(colors: Colors): Long = colors.onPrimary.value.toLong()
}

/** The app's font weights: headings bold. */
object AppFonts {
    val heading = androidx.compose.ui.text.font.FontWeight.Bold
}
