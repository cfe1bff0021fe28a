package app.ui.compose3

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's own colours and text styles beside Material's theme, as the order and offer composables
 * (`app.chat.compose3.OfferComponents`) read them: each state kind has its own hue, so info, success,
 * warning and neutral states tell apart, and text on the highlight stays readable.
 */
object AppTheme {
    val colors = AppThemeColors()
    val typography = AppThemeTypography()

    /** The colours as packed values with the scheme's onPrimary, as the decompiled offer card reads them (app/offer/OfferCardContent). */
    fun colors(composer: Composer): AppThemeColorValues =
        AppThemeColorValues(colors, composer.consume(app.material3.ColorSchemeLocals.localScheme))
}

/** Packed colour values: the buyer-protection icon in the success hue, a disabled button on the border grey. */
class AppThemeColorValues(colors: AppThemeColors, scheme: ColorScheme) {
    @JvmField val iconTint: Long = colors.success.value.toLong()
    @JvmField val disabledContainer: Long = colors.border.value.toLong()
    @JvmField val onPrimary: Long = scheme.onPrimary.value.toLong()
    /** The order screen's list background (ui.order.OrderStateContent). */
    @JvmField val background: Long = scheme.background.value.toLong()
    @JvmField val neutral: Long = colors.neutral.value.toLong()
    // The price field's colours: its container on the surface, its text, outline and muted label.
    @JvmField val surface: Long = scheme.surface.value.toLong()
    @JvmField val content: Long = scheme.onSurface.value.toLong()
    @JvmField val outline: Long = colors.outline.value.toLong()
    @JvmField val muted: Long = colors.neutral.value.toLong()
}

class AppThemeColors(
    val subtleBackground: Color = Color(0xFFF3F5F7),
    val info: Color = Color(0xFF0B5CAD),
    val success: Color = Color(0xFF1E7D3A),
    val warning: Color = Color(0xFFB86E00),
    val neutral: Color = Color(0xFF5C6670),
    val highlight: Color = Color(0xFFD3202F),
    val onHighlight: Color = Color.White,
    val uncheckedControl: Color = Color(0xFF9AA4AD),
    val border: Color = Color(0xFFDDE2E6),
    val outline: Color = Color(0xFF7A8691),
    val onSelected: Color = Color.White,
)

class AppThemeTypography(
    val sectionTitle: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    val price: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
    val bodyMedium: TextStyle = TextStyle(fontSize = 14.sp),
)
