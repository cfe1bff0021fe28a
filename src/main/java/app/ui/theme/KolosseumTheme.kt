package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's own colours beside Material's colour scheme, as the shared components of
 * `app.ui.components` read them: each notice kind has its icon tint on a light background of the
 * same hue, so the kinds tell apart and the text on them stays readable.
 */
object KolosseumTheme {
    val colors = KolosseumColors()
}

class KolosseumColors(
    val plainNoticeIcon: Color = Color(0xFF3A4650),
    val plainNoticeBackground: Color = Color(0xFFEEF1F4),
    val actionNoticeIcon: Color = Color(0xFF0B5CAD),
    val actionNoticeBackground: Color = Color(0xFFE3EEFA),
    val titledNoticeIcon: Color = Color(0xFF8A5A00),
    val titledNoticeBackground: Color = Color(0xFFFFF4DC),
    val iconButtonNoticeIcon: Color = Color(0xFF1E6B3A),
    val iconButtonNoticeBackground: Color = Color(0xFFE6F4EA),
    val buttonContent: Color = Color.White,
    val textFieldAccent: Color = Color(0xFF7A8691),
)
