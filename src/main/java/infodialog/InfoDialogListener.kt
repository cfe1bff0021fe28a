package infodialog

import android.view.View
import androidx.fragment.app.FragmentManager
import app.dialogs.DeclarationInfoDialog

/**
 * Opens an info dialog on [fragmentManager] when its view is clicked: kind 1, the legal type
 * declaration's explanation (DeclarationInfoDialog), as the declaration view's info icon shows it.
 */
class InfoDialogListener(private val kind: Int, private val fragmentManager: FragmentManager) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> DeclarationInfoDialog().show(fragmentManager, DeclarationInfoDialog::class.java.simpleName)
        }
    }
}
