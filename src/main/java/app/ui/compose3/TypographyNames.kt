package app.ui.compose3

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/** material3's Typography as the decompiled Kotlin composables read it (`as d8_2`), its styles under R8's letters in declared order. */
typealias d8_2 = Typography

val d8_2.l: TextStyle get() = bodySmall
