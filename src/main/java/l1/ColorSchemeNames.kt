package l1

import androidx.compose.material3.ColorScheme

/**
 * material3's ColorScheme as the decompiled Kotlin composables read it (`as l1.r0_2`): packed colours under
 * the letters R8 gave its fields in declared order (as app.ui.compose3.ThemeColors).
 */
typealias r0_2 = ColorScheme

val r0_2.a: Long get() = primary.value.toLong()

val r0_2.g: Long get() = onSecondary.value.toLong()

val r0_2.w: Long get() = error.value.toLong()
