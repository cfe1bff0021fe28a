package labels

import androidx.compose.runtime.Composer
import app.ui.compose3.o7_2

/**
 * A text field's label (kind 13), the composable lambda that shows
 * [label] as material3's Text with its defaults.
 */
class LabelContent(private val label: String, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Every argument after the text takes Text's default (bits 1 to 17 of the mask).
        o7_2.d(label, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3fffe)
    }
}
