/*
 * Stand-in for a design library's switch colours that R8 merged into the app's
 * app.ui.compose4.SwitchingLambda (kind 23 picks the primary colour when on, the text colour when off;
 * no served package holds the names).
 */
package switches

import androidx.compose.ui.graphics.Color

class SwitchColors(val primaryColor: Color, val textColor: Color)
