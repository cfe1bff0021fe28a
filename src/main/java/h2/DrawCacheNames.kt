// Compose's CacheDrawScope (drawWithCache) under the obfuscated name the decompiled Kotlin files use
// (importers add `import h2.*`): `a` its cache parameters (size = d(), layoutDirection), b = onDrawBehind.
package h2

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope

typealias c_2 = CacheDrawScope

val CacheDrawScope.a: CacheDrawScope get() = this

fun CacheDrawScope.d(): Size = size

fun CacheDrawScope.b(block: (DrawScope) -> Unit): DrawResult = onDrawBehind(block)
