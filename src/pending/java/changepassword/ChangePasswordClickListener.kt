package changepassword

import ac0.a_2
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import auth.ChangePasswordRequest
import app.auth2.ChangePasswordUseCase
import app.dispatch2.AppDependencies
import app.rx.ConsumerAdapter
import app.ui.util.ViewUtils2
import com.google.android.material.textfield.TextInputEditText
import tc0.f_2
import zb0.b_2

// type 0 submits the password change, any other value closes the dialog.
class ChangePasswordClickListener(
    val binding: AppDependencies,
    val fragment: ChangePasswordDialogFragment,
    val type: Int
) : View.OnClickListener {
    /**
     * Save shows the loader before sending. Only ChangePasswordResultCallback hides it again, on
     * both success and failure.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                ViewUtils2.hideKeyboard(binding.root as ConstraintLayout)
                fragment.loader.show(fragment.childFragmentManager)
                val presenter = fragment.presenter
                val currentPassword = (binding.oldPasswordEditText as TextInputEditText).text.toString()
                val newPassword = (binding.newPasswordEditText as TextInputEditText).text.toString()
                val disposables = presenter.disposables as a_2
                val changePasswordUseCase = presenter.useCase as ChangePasswordUseCase
                val changePasswordRequest = ChangePasswordRequest(currentPassword, newPassword)
                val singleZip = changePasswordUseCase.send(changePasswordRequest).g(f_2.b).c(
                    b_2.a())
                // One callback class handles both outcomes: type 0 for success and 1 for failure,
                // each wrapped as its own consumer.
                val operation = ChangePasswordResultCallback(presenter, 0)
                val onError = ChangePasswordResultCallback(presenter, 1)
                val d = singleZip.d(ConsumerAdapter(27, operation), ConsumerAdapter(28, onError))
                // The subscription is kept in presenter.disposables instead of being dropped.
                disposables.c(d)
            }
            else -> {
                // Cancel sends no request. It hides the keyboard and closes the dialog.
                ViewUtils2.hideKeyboard(binding.root as ConstraintLayout)
                fragment.dialog?.dismiss()
            }
        }
    }
}
