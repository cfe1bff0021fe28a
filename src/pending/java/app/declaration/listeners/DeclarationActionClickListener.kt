package app.declaration.listeners

import android.view.View
import app.ui.util.ViewUtils2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.declaration.view.DeclarationActivity

/**
 * Mode 0 closes the screen unless either declaration shows as pending. Any other mode shows
 * progress and fetches the declarations again.
 */
class DeclarationActionClickListener(private val activity: DeclarationActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                val presenter = activity.presenter
                // Leaving is blocked while a declaration is still pending.
                if (activity.binding.content.fttvDeclarationView.binding.pendingLabel.visibility == View.VISIBLE
                        || activity.binding.content.dac7DeclarationView.binding.pendingLabel.visibility == View.VISIBLE) {
                    (presenter.view as DeclarationActivity?)?.let {
                        ViewUtils2.showSnackbar(it.binding.root, R.string.declarations_pending_error_message)
                    }
                } else {
                    (presenter.view as DeclarationActivity?)?.finish()
                }
            }

            else -> {
                // Progress is shown before the fetch starts, so the screen marks the reload at
                // once.
                val presenter = activity.presenter
                (presenter.view as DeclarationActivity?)?.showProgress()
                presenter.declarationFetcher.fetch()
            }
        }
    }
}
