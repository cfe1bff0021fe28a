// Compose UI's alignments and modifier statics under the made-up names the decompiled composables
// use (R8 inlined the library's companions into them): Alignment's constants, the empty Modifier,
// and the materialize step of a layout. Only the members the files call.
package app.styles

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

typealias UiModifier = Modifier

typealias HorizontalAlign = Alignment.Horizontal

typealias VerticalAlign = Alignment.Vertical

object Alignments {
    @JvmField val TOP_START = Alignment.TopStart
    @JvmField val topStart = Alignment.TopStart
    @JvmField val TOP_CENTER = Alignment.TopCenter
    @JvmField val CENTER = Alignment.Center
    @JvmField val center = Alignment.Center
    @JvmField val centerStart = Alignment.CenterStart
    @JvmField val BOTTOM_CENTER = Alignment.BottomCenter
    @JvmField val START = Alignment.Start
    @JvmField val start = Alignment.Start
    @JvmField val CENTER_HORIZONTALLY = Alignment.CenterHorizontally
    @JvmField val centerHorizontally = Alignment.CenterHorizontally
    @JvmField val end = Alignment.End
    @JvmField val top = Alignment.Top
    @JvmField val CENTER_VERTICALLY = Alignment.CenterVertically
    @JvmField val centerVertically = Alignment.CenterVertically

    /** A Row's default vertical alignment. */
    @JvmField val rowAlignment = Alignment.Top

    /** A Column's default horizontal alignment. */
    @JvmField val columnAlignment = Alignment.Start
}

/** The empty Modifier (Modifier.Companion). */
object EmptyModifier {
    @JvmField val instance: Modifier = Modifier
    @JvmField val INSTANCE: Modifier = Modifier
    @JvmField val base: Modifier = Modifier
    @JvmField val DEFAULT: Modifier = Modifier
}

object ModifierMaterializer {
    /** Resolves a modifier's composed parts in the composition, as a layout does before it hands the modifier to its node. */
    @JvmStatic
    fun materialize(modifier: Modifier, composer: Composer): Modifier = composer.materialize(modifier)
}
