package nd0

import androidx.compose.ui.graphics.vector.ImageVector

/** The built arrow-forward icon (material icons' AutoMirrored.Filled.ArrowForward), cached once built, under its obfuscated name. */
object a_2 {
    @JvmField var a: ImageVector? = null
}
