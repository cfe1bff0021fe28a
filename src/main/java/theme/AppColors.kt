package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.oblera.iberica.evrezo.R
import f20.color

/**
 * The app's Compose colours the chat theme reads (written from
 * MessageScreensKt, its caller): message bubbles and quotes in light and dark, picked by [themed];
 * the screen colours come from the app's colour resources. Own bubbles are blue-tinted, the others
 * neutral, so the two tell apart and text on each stays readable.
 */
object AppColors {
    val ownMessageBackground = Color(0xFFDCE9F8)
    val ownMessageTextLight = Color(0xFF14171A)
    val ownMessageTextDark = Color(0xFFF2F3F5)
    val ownQuotedTextLight = Color(0xFF3D4650)
    val ownQuotedTextDark = Color(0xFFC9CED6)
    val ownQuotedBackgroundLight = Color(0xFFC3D7EF)
    val ownQuotedBackgroundDark = Color(0xFF2B3A4D)
    val otherQuotedTextLight = Color(0xFF4A4F57)
    val otherQuotedTextDark = Color(0xFFC2C6CC)
    val otherQuotedBackgroundLight = Color(0xFFE6E8EC)
    val otherQuotedBackgroundDark = Color(0xFF30333A)
    val surfaceLight = Color.White
    val surfaceDark = Color(0xFF1E2024)
    val secondaryTextLight = Color(0xFF6B7079)
    val secondaryTextDark = Color(0xFFA3A8B0)
    val inputBackgroundLight = Color(0xFFF1F3F5)
    val inputBackgroundDark = Color(0xFF2A2D33)

    val border: Color
        @Composable get() = colorResource(R.color.divider_outlined_border)

    @Composable
    fun themed(light: Color, dark: Color): Color = if (isSystemInDarkTheme()) dark else light

    @Composable
    fun background(): Color = colorResource(R.color.background_primary)

    @Composable
    fun primary(): Color = colorResource(R.color.accent_primary)

    @Composable
    fun otherMessageText(): Color = colorResource(R.color.text_primary)

    // The same colours as the packed values the decompiled composables (ChatComposableLambda) pass on,
    // read with the caller's composer: the accent and the progress spinner take accent_primary.
    val accent: Long = Color(0xFF00695C).value.toLong()
    val progress: Long = accent

    /** These packed colours as the price field reads them, with its composer. */
    fun colors(composer: Composer): AppColors = this

    fun background(composer: Composer): Long = composer.color(R.color.background_primary)

    fun mutedText(composer: Composer): Long = composer.color(R.color.text_secondary)

    fun icon(composer: Composer): Long = f20.a_2.l(composer)

    /** Text on a filled button: material's onPrimary. */
    fun onButton(colors: Colors): Long = colors.onPrimary.value.toLong()
}

/** The app's button text styles over material's typography (its button style). */
object AppTypography {
    fun textButton(typography: Typography): TextStyle = typography.button

    fun button(typography: Typography): TextStyle = typography.button
}

/** The app's text styles the chat theme reads. */
object AppTheme {
    fun typography(): AppTextStyles = AppTextStyles()
}

class AppTextStyles(
    val body: TextStyle = TextStyle(fontSize = 14.sp),
    val messageBody: TextStyle = TextStyle(fontSize = 15.sp),
)
