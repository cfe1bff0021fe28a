/*
 * Handles the declaration activity's action buttons. Mode 0 finishes the activity unless the FTTV
 * or the DAC7 view shows its pending label, in which case a snackbar shows the pending error
 * instead. Any other mode sets up the fragments again and reloads the account through the
 * presenter.
 */
package app.declaration.listeners

import android.view.View
import app.ui.util.ViewUtils2
import com.oblera.iberica.evrezo.R
import app.imageedit.ImageEditBinding
import com.oblera.scm.evrezo.ui.declaration.view.Dac7DeclarationView
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity
import com.oblera.scm.evrezo.ui.declaration.view.FttvDeclarationView

class DeclarationActionClickListener(private val activity: DeclarationActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                // When presenter.a is null, the snackbar and finish calls are both skipped, so the
                // click does nothing.
                val presenter = activity.presenter
                // Leaving is blocked while a declaration is still pending.
                if (((activity.binding.imageEditBinding as ImageEditBinding).fttvView as FttvDeclarationView).binding.pendingLabel.visibility == View.VISIBLE
                        || ((activity.binding.imageEditBinding as ImageEditBinding).dac7DeclarationView as Dac7DeclarationView).binding.pendingLabel.visibility == View.VISIBLE) {
                    (presenter.a as DeclarationActivity?)?.let {
                        ViewUtils2.showSnackbar(it.binding.root, R.string.declarations_pending_error_message)
                    }
                } else {
                    (presenter.a as DeclarationActivity?)?.finish()
                }
            }

            else -> {
                val presenter = activity.presenter
                (presenter.a as DeclarationActivity?)?.setupFragments()
                // loadAccount runs even when presenter.a is null, because only the setupFragments
                // call is null-guarded.
                presenter.loadAccount()
            }
        }
    }
}
