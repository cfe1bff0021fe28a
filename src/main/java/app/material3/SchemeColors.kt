// material3's ColorScheme under the made-up name the decompiled composables read it by (importers add
// `import app.material3.*`).
package app.material3

import androidx.compose.material3.ColorScheme

typealias SchemeColors = ColorScheme

/** An icon's tint: onSurfaceVariant, as material3's icon buttons take (packed). */
val SchemeColors.iconTint: Long get() = onSurfaceVariant.value.toLong()
