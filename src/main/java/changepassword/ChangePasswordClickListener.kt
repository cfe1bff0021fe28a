/*
 * Handles taps on the change-password dialog's two buttons, using one listener per button told
 * apart by type. The save path reads both passwords from the binding, runs the use case's Single
 * and hands the outcome to ChangePasswordResultCallback. The cancel path only closes the dialog.
 */
package changepassword

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import auth.ChangePasswordRequest
import app.auth2.ChangePasswordUseCase
import app.dispatch2.AppDependencies
import consumers.FunctionConsumer as ConsumerAdapter
import app.ui.util.ViewUtils2
import com.google.android.material.textfield.TextInputEditText

// type 0 submits the password change, any other value closes the dialog.
class ChangePasswordClickListener(
    val binding: AppDependencies,
    val fragment: ChangePasswordDialogFragment,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                ViewUtils2.hideKeyboard(binding.root as ConstraintLayout)
                // The loader is shown before the request starts and is hidden only by
                // ChangePasswordResultCallback, on both success and failure.
                fragment.loader.show(fragment.childFragmentManager)
                val presenter = fragment.presenter
                val currentPassword = (binding.oldPasswordEditText as TextInputEditText).text.toString()
                val newPassword = (binding.newPasswordEditText as TextInputEditText).text.toString()
                val disposables = presenter.disposables as CompositeDisposable
                val changePasswordUseCase = presenter.dependency as ChangePasswordUseCase
                // Only the old password and the first new password go into the request. The
                // repeated field is checked by PasswordValidator alone.
                val changePasswordRequest = ChangePasswordRequest(currentPassword, newPassword)
                // The work runs on the io scheduler and its results come back on the main thread,
                // because the callbacks touch views and show toasts.
                val singleZip = changePasswordUseCase.single(changePasswordRequest).subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread())
                val operation = ChangePasswordResultCallback(presenter, 0)
                val onError = ChangePasswordResultCallback(presenter, 1)
                val d = singleZip.subscribe(ConsumerAdapter(27, operation), ConsumerAdapter(28, onError))
                // Adding the subscription to the presenter's CompositeDisposable lets it be
                // disposed together with the presenter's other subscriptions.
                disposables.add(d)
            }
            else -> {
                ViewUtils2.hideKeyboard(binding.root as ConstraintLayout)
                // The dialog is dismissed only if one exists; otherwise this branch just hides the
                // keyboard.
                fragment.dialog?.dismiss()
            }
        }
    }
}
