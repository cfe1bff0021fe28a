package app.ui2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

/**
 * What [Typography]'s scale rests on: the base style each default is
 * copied from, the default font family given to a style that names none, and the composition local
 * that hands the screens' typography down ([LocalTypography], read by Java as [localTypography]).
 */
object TypographyDefaults {
    @JvmField
    val DefaultTextStyle: TextStyle = TextStyle.Default

    @JvmStatic
    fun withDefaults(style: TextStyle): TextStyle =
        if (style.fontFamily != null) style else style.copy(fontFamily = FontFamily.Default)

    @JvmField
    val LocalTypography: ProvidableCompositionLocal<Typography> = staticCompositionLocalOf { Typography() }

    @JvmField
    val localTypography: ProvidableCompositionLocal<Typography> = LocalTypography
}
