// Compose's DrawScope under the obfuscated name the decompiled Kotlin files use.
package m2

typealias e_2 = androidx.compose.ui.graphics.drawscope.DrawScope
