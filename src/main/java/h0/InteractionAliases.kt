package h0

import androidx.compose.foundation.interaction.MutableInteractionSource

// Compose's interaction types under the obfuscated names the decompiled Kotlin files use them by
// (Java importers name the real type).

typealias k_2 = MutableInteractionSource
