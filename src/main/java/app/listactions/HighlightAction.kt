/*
 * Highlight list action that gives ListItem a highlight icon and returns its label.
 */
package app.listactions

import com.oblera.iberica.evrezo.R

data class HighlightAction(
    val label: String
) : ListItem(R.drawable.outline_highlight_24) {
    override fun label(): String {
        return label
    }

    override fun toString(): String = "Highlight(label=$label)"
}
