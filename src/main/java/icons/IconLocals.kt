// material's content colour local, which an Icon's default tint reads, under the made-up names the
// decompiled composables use (app/chat/ui3/ChatScreenLambda): the local holds a Color (IconTint),
// read packed as `color` (importers add `import icons.color`).
package icons

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

object IconLocals {
    val localTint: ProvidableCompositionLocal<Color> = LocalContentColor
}

typealias IconTint = Color

val IconTint.color: Long get() = value.toLong()
