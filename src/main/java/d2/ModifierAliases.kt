package d2

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Compose UI types under the obfuscated names the decompiled Kotlin files use them by.

typealias s_2 = Modifier

typealias j_2 = Alignment.Vertical

typealias i_2 = Alignment.Horizontal

typealias k_2 = Alignment

/** Modifier.then under the obfuscated name the decompiled Kotlin files call it by (importers add `import d2.*`). */
fun s_2.f(other: Modifier): Modifier = then(other)
