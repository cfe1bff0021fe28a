/*
 * Fold step that joins the string forms of modifier elements with ", "; the shared Formatter
 * instance is the only way to get one.
 */
package layout

import androidx.compose.ui.Modifier.Element as ModifierElement

internal class StringConcatFunction private constructor() : Function2<String, ModifierElement, String> {
    override fun invoke(acc: String, element: ModifierElement): String {
        // An empty accumulator means no element has been added yet, so the first one gets no
        // separator.
        return if (acc.isEmpty()) {
            element.toString()
        } else {
            "$acc, $element"
        }
    }

    internal companion object {
        val Formatter = StringConcatFunction()
    }
}
