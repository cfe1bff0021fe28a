// Compose foundation's text selection colours under the obfuscated names the decompiled Kotlin files
// use (importers add `import d1.*`).
package d1

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors

typealias f1 = TextSelectionColors

/** The selection handle's colour, packed. */
val f1.a: Long get() = handleColor.value.toLong()

object g1 {
    @JvmField val a = LocalTextSelectionColors
}
