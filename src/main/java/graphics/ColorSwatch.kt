// Compose graphics' Color and SolidColor under the made-up names the decompiled composables use
// (app/chat/ui3/ChatScreenLambda); members only as they are called.
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

object ColorSwatch {
    /** The fill a built vector icon's path takes (material icons: black, tinted when drawn). */
    val defaultColor: Color = Color.Black
}

typealias SolidBrush = SolidColor
