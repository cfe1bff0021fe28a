package l0

import androidx.compose.foundation.lazy.LazyItemScope

// Compose's lazy list types under the obfuscated names the decompiled Kotlin files use them by.

typealias e_2 = LazyItemScope
