// Compose's ColorProducer under the obfuscated name the decompiled Kotlin files use (importers add
// `import app.ui.compose3.*`): a() the colour it produces.
package app.ui.compose3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer

typealias b7_2 = ColorProducer

fun ColorProducer.a(): Color = invoke()
