/*
 * Stand-in for a design library's toggle colours that R8 merged into the app's
 * app.ui.compose4.SwitchingLambda (kind 22 picks the primary colour when on, the text colour when off;
 * no served package holds the names).
 */
package toggles

import androidx.compose.ui.graphics.Color

class ToggleColors(val primaryColor: Color, val textColor: Color)
