// A colour handed to a composition local from Java, which can't box Compose's Color value class
// (app.ui2.AnalyticsUtils' resolveColor).
@file:JvmName("ColorLocals")

package app.ui2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.graphics.Color

/** [local] provides the colour whose packed value is [packed]. */
fun providesColor(local: ProvidableCompositionLocal<Color>, packed: Long): ProvidedValue<Color> =
    local provides Color(packed.toULong())
