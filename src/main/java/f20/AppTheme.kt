package f20

import android.content.Context
import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.oblera.iberica.evrezo.R

// The app's Compose theme (the first commit lacks it) under the obfuscated names its screens read it
// by: a_2 the colours (m0 the light palette, n0 the dark one; colours packed as the compiled calls
// pass them), d_2 the typography, b_2 the shapes. The palettes are material's; the brand colours
// come from the app's colour resources. Members only as the callers read them.

private fun Composer.color(id: Int): Long =
    Color((consume(LocalContext) as Context).getColor(id)).value.toLong()

object a_2 {
    @JvmField
    val m0: Colors = lightColors()

    @JvmField
    val n0: Colors = darkColors()

    /** The primary colour of the light palette. */
    @JvmField
    val a: Long = m0.primary.value.toLong()

    /** The app's accent colour. */
    @JvmStatic
    fun a(composer: Composer): Long = composer.color(R.color.accent_primary)

    /** The app's primary text colour. */
    @JvmStatic
    fun l(composer: Composer): Long = composer.color(R.color.text_primary)
}

object d_2 {
    @JvmField
    val a: Typography = Typography()

    /** The typography the screens' theme gives its content: the app's. */
    @JvmStatic
    fun e(composer: Composer): Typography = a
}

object b_2 {
    @JvmField
    val a: Shapes = Shapes()
}
