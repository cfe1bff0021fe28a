package theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import com.oblera.iberica.evrezo.R

/*
 * The listing screen's colours and chip text style (written from
 * chat.ui.ListingScreenKt, their caller). Light and dark pairs are picked by the Material theme's
 * isLight; the accent and divider come from the app's colour resources, the rest are plain readable
 * values: the buyer protection chip green, the highlight badge border amber, labels and handles grey.
 */

val AdLabelLight = Color(0xFF6B7079)
val AdLabelDark = Color(0xFFA3A8B0)
val BuyerProtectionColor = Color(0xFF1B7F3B)
val DialogHandleLight = Color(0xFFC4C8CE)
val DialogHandleDark = Color(0xFF5A5F66)
val HighlightBadgeBorderLight = Color(0xFFE0A800)
val HighlightBadgeBorderDark = Color(0xFFB88A00)
val NoResultsCardLight = Color(0xFFF1F3F5)
val NoResultsCardDark = Color(0xFF2A2D33)

/** The filter chips' and buttons' accent. */
val Colors.accent: Color
    @Composable get() = colorResource(R.color.accent_primary)

/** Text and icons on an accent background. */
val Colors.onAccent: Color
    @Composable get() = colorResource(R.color.white)

val Colors.dividerColor: Color
    @Composable get() = colorResource(R.color.divider_outlined_border)

val Colors.highlightBadgeText: Color
    @Composable get() = colorResource(R.color.text_primary)

val Typography.chipLabel: TextStyle
    get() = body2

/** [light] in a light Material theme, [dark] otherwise. */
@Composable
fun themedColor(light: Color, dark: Color): Color = if (MaterialTheme.colors.isLight) light else dark

/*
 * The app theme's colour readers under R8's names, as the listing screen calls them on
 * MaterialTheme.colors: b the screen background, d the primary text, e the secondary text, g the
 * highlighted ad's border and badge, h links and the active tab, i the bars' and chips' surface.
 */
// Inferred from its callers: which colour resource each reader gives.
@Composable
fun Colors.b(): Color = colorResource(R.color.background_primary)

@Composable
fun Colors.d(): Color = colorResource(R.color.text_primary)

@Composable
fun Colors.e(): Color = colorResource(R.color.text_secondary)

/** f the chips' border (app/ui/chips/ComponentsKt). */
@Composable
fun Colors.f(): Color = colorResource(R.color.divider_outlined_border)

@Composable
fun Colors.g(): Color = colorResource(R.color.scm_highlight_1)

@Composable
fun Colors.h(): Color = colorResource(R.color.accent_primary)

@Composable
fun Colors.i(): Color = surface
