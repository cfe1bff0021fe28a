package j0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope

// Compose layout types under the obfuscated names the decompiled Kotlin files use them by; Java
// files name the real types.

typealias f2_2 = RowScope

typealias t1_2 = PaddingValues

typealias f_2 = Arrangement.Horizontal
