/*
 * Defines an immutable set of thirteen named text styles, from h1 to overline, for the app's type
 * scale. Callers normally use the secondary constructor. It takes ten of the styles with preset
 * defaults and builds h6, button and overline itself. It then passes all thirteen, each through
 * TypographyDefaults.withDefaults, to the primary constructor. For example, Typography() yields an
 * h1 of 96sp Light with -1.5sp letter spacing and 112sp line height, while Typography(body1 = x)
 * changes only body1. Every preset starts from TypographyDefaults.DefaultTextStyle and overrides
 * only size, weight, letter spacing and line height.
 */
package app.ui2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The primary constructor stores its thirteen styles exactly as given, without withDefaults, and
 * so does the generated copy(); only the secondary constructor applies withDefaults. That
 * constructor's delegation passes arguments by position, so the fixed h6 sits between h5 and
 * subtitle1, button between body2 and caption, and overline last. Moving an entry would assign a
 * style to the wrong field. The primary constructor has no defaults and needs all thirteen
 * arguments, so a call with fewer, such as Typography() or Typography(h1 = x), resolves to the
 * secondary one.
 */
data class Typography(
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val h4: TextStyle,
    val h5: TextStyle,
    val h6: TextStyle,
    val subtitle1: TextStyle,
    val subtitle2: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val button: TextStyle,
    val caption: TextStyle,
    val overline: TextStyle,
) {
    // Styles not given fall back to the default scale; h6, button and overline always do.
    // Every style is then passed through TypographyDefaults.withDefaults.
    constructor(
        h1: TextStyle = TypographyDefaults.DefaultTextStyle.copy(
            fontSize = 96.sp,
            fontWeight = FontWeight.Light,
            letterSpacing = (-1.5).sp,
            lineHeight = 112.sp
        ),
        h2: TextStyle = TypographyDefaults.DefaultTextStyle.copy(
            fontSize = 60.sp,
            fontWeight = FontWeight.Light,
            letterSpacing = (-0.5).sp,
            lineHeight = 72.sp
        ),
        h3: TextStyle = TypographyDefaults.DefaultTextStyle.copy(
            fontSize = 48.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            lineHeight = 56.sp
        ),
        h4: TextStyle = TypographyDefaults.DefaultTextStyle.copy(
            fontSize = 34.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.25.sp,
            lineHeight = 36.sp
        ),
        h5: TextStyle = TypographyDefaults.DefaultTextStyle.copy(
            fontSize = 24.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.sp,
            lineHeight = 24.sp
        ),
        subtitle1: TextStyle = TypographyDefaults.DefaultTextStyle.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.15.sp,
            lineHeight = 24.sp
        ),
        subtitle2: TextStyle = TypographyDefaults.DefaultTextStyle.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.1.sp,
            lineHeight = 24.sp
        ),
        body1: TextStyle = TypographyDefaults.DefaultTextStyle.copy(
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.5.sp,
            lineHeight = 24.sp
        ),
        body2: TextStyle = TypographyDefaults.DefaultTextStyle.copy(
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.25.sp,
            lineHeight = 20.sp
        ),
        caption: TextStyle = TypographyDefaults.DefaultTextStyle.copy(
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 0.4.sp,
            lineHeight = 16.sp
        ),
    ) : this(
        TypographyDefaults.withDefaults(h1),
        TypographyDefaults.withDefaults(h2),
        TypographyDefaults.withDefaults(h3),
        TypographyDefaults.withDefaults(h4),
        TypographyDefaults.withDefaults(h5),
        TypographyDefaults.withDefaults(
            TypographyDefaults.DefaultTextStyle.copy(
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.15.sp,
                lineHeight = 24.sp
            )
        ),
        TypographyDefaults.withDefaults(subtitle1),
        TypographyDefaults.withDefaults(subtitle2),
        TypographyDefaults.withDefaults(body1),
        TypographyDefaults.withDefaults(body2),
        TypographyDefaults.withDefaults(
            TypographyDefaults.DefaultTextStyle.copy(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 1.25.sp,
                lineHeight = 16.sp
            )
        ),
        TypographyDefaults.withDefaults(caption),
        TypographyDefaults.withDefaults(
            TypographyDefaults.DefaultTextStyle.copy(
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 1.5.sp,
                lineHeight = 16.sp
            )
        ),
    )
}
