// The material (M2) button colours that ButtonStyles.buttonColors hands on to, callable from Java with
// the caller's composer.
@file:JvmName("ButtonCalls")

package app.ui2

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** ButtonDefaults.buttonColors(backgroundColor, contentColor): bits 0-1 of mask take their defaults; the disabled colours are the defaults. */
@Composable
fun buttonColors(background: Long, content: Long, mask: Int): ButtonColors = when {
    mask and 3 == 0 -> ButtonDefaults.buttonColors(backgroundColor = Color(background.toULong()), contentColor = Color(content.toULong()))
    mask and 1 == 0 -> ButtonDefaults.buttonColors(backgroundColor = Color(background.toULong()))
    mask and 2 == 0 -> ButtonDefaults.buttonColors(contentColor = Color(content.toULong()))
    else -> ButtonDefaults.buttonColors()
}
