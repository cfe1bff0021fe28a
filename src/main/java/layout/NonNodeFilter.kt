/*
 * Predicate that accepts only modifier elements that are not modifier nodes; the private
 * constructor makes the companion's single instance the only one.
 */
package layout

import androidx.compose.ui.Modifier.Element as ModifierElement
import androidx.compose.ui.Modifier.Node as ModifierNode

class NonNodeFilter private constructor() : (ModifierElement) -> Boolean {
    override fun invoke(modifier: ModifierElement): Boolean {
        return modifier !is ModifierNode
    }

    companion object {
        val NonNodeFilter = NonNodeFilter()
    }
}
