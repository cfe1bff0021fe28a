/*
 * Delete list action that gives ListItem a delete-outline icon and returns its label.
 */
package app.listactions

import com.oblera.iberica.evrezo.R

data class DeleteAction(
    val label: String
) : ListItem(R.drawable.ic_delete_outline_black_24dp) {
    override fun label(): String {
        return label
    }

    override fun toString(): String = "Delete(label=$label)"
}
