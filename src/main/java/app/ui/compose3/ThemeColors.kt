package app.ui.compose3

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography

/**
 * The colour scheme's colours as the decompiled composables read them: packed colour values under
 * the letters R8 gave ColorScheme's fields, in the order ColorScheme declares them (a primary,
 * b onPrimary, f secondary, g onSecondary, k onTertiary, l tertiaryContainer, p surface, q onSurface, w error, A outline).
 */
class ThemeColors(scheme: ColorScheme) {
    // Inferred from its callers: which letter is which colour, by the declared order (the typography's likewise).
    @JvmField val a: Long = scheme.primary.value.toLong()
    @JvmField val b: Long = scheme.onPrimary.value.toLong()
    @JvmField val f: Long = scheme.secondary.value.toLong()
    @JvmField val g: Long = scheme.onSecondary.value.toLong()
    @JvmField val k: Long = scheme.onTertiary.value.toLong()
    @JvmField val l: Long = scheme.tertiaryContainer.value.toLong()
    @JvmField val p: Long = scheme.surface.value.toLong()
    @JvmField val q: Long = scheme.onSurface.value.toLong()
    @JvmField val w: Long = scheme.error.value.toLong()
    @JvmField val A: Long = scheme.outline.value.toLong()
}

/**
 * The typography's text styles under the letters R8 gave Typography's fields, in its declared
 * order (h titleMedium, i titleSmall, j bodyLarge, k bodyMedium, l bodySmall, n labelMedium).
 */
class ThemeTypography(typography: Typography) {
    @JvmField val h = typography.titleMedium
    @JvmField val i = typography.titleSmall
    @JvmField val j = typography.bodyLarge
    @JvmField val k = typography.bodyMedium
    @JvmField val l = typography.bodySmall
    @JvmField val n = typography.labelMedium
}
