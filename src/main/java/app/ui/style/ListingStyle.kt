package app.ui.style

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** The colour of text and icons on the theme's surface (the listing's sheet scrim is made from it). */
val Colors.contentColor: Color
    get() = onSurface
