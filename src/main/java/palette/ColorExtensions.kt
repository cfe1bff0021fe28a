package palette

import androidx.compose.material3.ColorScheme

/** The divider colour of a material3 colour scheme (its outline variant), packed, as the price filter reads it. */
object ColorExtensions {
    @JvmStatic
    fun dividerColor(scheme: ColorScheme): Long = scheme.outlineVariant.value.toLong()
}
