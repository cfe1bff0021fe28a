package o2

import androidx.compose.ui.graphics.painter.Painter

// Compose's painter types under the obfuscated names the decompiled Kotlin files use them by.

typealias c_2 = Painter
