package f20

import android.content.Context
import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.oblera.iberica.evrezo.R

// The app's Compose theme under the obfuscated names its screens read it
// by: a_2 the colours (m0 the light palette, n0 the dark one; colours packed as the compiled calls
// pass them), d_2 the typography, b_2 the shapes. The palettes are material's; the brand colours
// come from the app's colour resources. Members only as the callers read them.

internal fun Composer.color(id: Int): Long =
    Color((consume(LocalContext) as Context).getColor(id)).value.toLong()

object a_2 {
    @JvmField
    val m0: Colors = lightColors()

    @JvmField
    val n0: Colors = darkColors()

    /** The primary colour of the light palette. */
    @JvmField
    val a: Long = m0.primary.value.toLong()

    /** The app's accent colour. */
    @JvmStatic
    fun a(composer: Composer): Long = composer.color(R.color.accent_primary)

    /** The app's primary text colour. */
    @JvmStatic
    fun l(composer: Composer): Long = composer.color(R.color.text_primary)

    /** The app's secondary (muted) text colour. */
    @JvmStatic
    fun textSecondary(composer: Composer): Long = composer.color(R.color.text_secondary)

    /** The faint text colour of subtle notes. */
    @JvmStatic
    fun subtleText(composer: Composer): Long = composer.color(R.color.text_grey_light)

    /** The colour of a field's hint. */
    @JvmStatic
    fun hint(composer: Composer): Long = composer.color(R.color.hint_color)

    /** The tint of an icon on a plain surface. */
    @JvmStatic
    fun iconTint(composer: Composer): Long = composer.color(R.color.grey_dark)

    /** A screen title's colour (the primary text colour; app/chat/ui3/ChatScreenLambda's conversation info title). */
    @JvmStatic
    fun titleColor(composer: Composer): Long = l(composer)
}

object d_2 {
    @JvmField
    val a: Typography = Typography()

    /** The typography the screens' theme gives its content: the app's. */
    @JvmStatic
    fun e(composer: Composer): Typography = a
}

object b_2 {
    @JvmField
    val a: Shapes = Shapes()
}

/**
 * The app's colours by name, as the Kotlin screens read them (LocalThemeColors.current.accent), each from
 * the colour resource its name gives; primary, bannerAccent and divider are imported as extensions.
 * The screens' other names for the palette (LocalPalette, AppColors.current(c), ThemeColors.current(c)) point here.
 */
class ThemePalette(private val context: Context) {
    internal fun color(id: Int): Color = Color(context.getColor(id))

    val accent: Color get() = color(R.color.accent_primary)
    /** Text on an accent-coloured surface. */
    val accentText: Color get() = color(R.color.white)
    val error: Color get() = color(R.color.error_main)
    val textPrimary: Color get() = color(R.color.text_primary)
    val textSecondary: Color get() = color(R.color.text_secondary)
}

val ThemePalette.primary: Color get() = color(R.color.accent_primary)
val ThemePalette.bannerAccent: Color get() = color(R.color.info_light)
val ThemePalette.divider: Color get() = color(R.color.divider_outlined_border)
/** The action colour as the packed value the decompiled calls pass (app.complaints.LambdaDispatcher kind 10). */
val ThemePalette.actionColor: Long get() = color(R.color.accent_primary).value.toLong()

/** The colour of an unselected radio button. */
@Composable
@ReadOnlyComposable
fun radioUnselectedColor(): Color = LocalThemeColors.current.color(R.color.action_passive)

/** The app's text styles by name, over the theme's typography (d_2.a). */
class ThemeTypography(private val typography: Typography) {
    val title: TextStyle get() = typography.h6
    val titleStyle: TextStyle get() = typography.subtitle1
    val bodyStyle: TextStyle get() = typography.body2
    val subtitleStyle: TextStyle get() = typography.subtitle2
    val labelStyle: TextStyle get() = typography.button
    val caption: TextStyle get() = typography.caption
}

val ThemeTypography.linkStyle: TextStyle get() = bodyStyle

/** The palette for the content being composed (the current context's resources). */
object LocalThemeColors {
    val current: ThemePalette
        @Composable @ReadOnlyComposable get() = ThemePalette(LocalContext.current)

    @JvmStatic
    fun current(composer: Composer): ThemePalette = ThemePalette(composer.consume(LocalContext) as Context)
}

/** The text styles for the content being composed. */
object LocalTypography {
    val current: ThemeTypography
        @Composable @ReadOnlyComposable get() = ThemeTypography(d_2.a)

    @JvmStatic
    fun current(composer: Composer): ThemeTypography = ThemeTypography(d_2.e(composer))
}
