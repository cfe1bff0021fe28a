package ui.editad

import android.content.DialogInterface

/**
 * The edit form's dialog buttons, missing from the first commit: kind 3 is the finish-edit
 * dialog's "yes", which leaves the edit screen; the message dialog's button (kind 2) only closes
 * the dialog, as the dialog does by itself.
 */
class DialogButtonListener(private val fragment: EditAdFragment, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            3 -> fragment.requireActivity().finish()
        }
    }
}
