/*
 * Handles clicks for a phone-code verification dialog: kind 0 shows a progress dialog and submits
 * the typed code for the stored phone number, and any other kind dismisses the dialog. The request
 * runs on the IO scheduler and delivers its outcome on the main thread to two result callbacks
 * built on the presenter, one for success and one for error. The subscription joins the
 * presenter's CompositeDisposable, so disposing that container ends the request.
 */
package app.ui.callbacks

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.view.View
import ui.binding.DialogBinding
import app.phone.usecase.PhoneVerifyRepository
import auth.phone.ValidateCodeRequest
import app.ui.callbacks.DialogDismissHandler as ResultCallback
import app.ui.callbacks.VerifyCodeUi as PhoneVerifyContract
import consumers.FunctionConsumer as ConsumerWrapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class PhoneVerifyClickListener(val fragment: VerifyCodeDialog2, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val presenter = fragment.presenter
                val phoneNumber = fragment.phoneNumber
                val binding = fragment.binding
                // The code is read at click time, so whatever the input holds then is sent, an
                // empty string included.
                val code = binding.codeInput.text.toString()

                val view = presenter.a as PhoneVerifyContract?
                if (view != null) {
                    val dialogFragment = view as VerifyCodeDialog2
                    // the progress dialog is built once, with a custom content view
                    if (dialogFragment.progressDialog == null) {
                        val builder = MaterialAlertDialogBuilder(dialogFragment.requireContext(), 0)
                        val root = DialogBinding.inflate(dialogFragment.layoutInflater).root
                        builder.setView(root)
                        dialogFragment.progressDialog = builder.create()
                    }
                    val dialog = dialogFragment.progressDialog
                    // show is skipped when the dialog is already showing, but each click still
                    // submits a new request.
                    if (dialog != null && !dialog.isShowing) {
                        dialog.show()
                    }
                }

                // submit the code and report the outcome back to the presenter
                val disposables = presenter.disposables as CompositeDisposable
                val request = (presenter.dependency as PhoneVerifyRepository)
                    .validateCode(ValidateCodeRequest(phoneNumber, code))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                val onSuccess = ResultCallback(presenter, 0)
                val successConsumer = ConsumerWrapper(3, onSuccess)
                val onError = ResultCallback(presenter, 1)
                disposables.add(request.subscribe(successConsumer, ConsumerWrapper(4, onError)))
            }

            else -> {
                // Any kind other than 0 closes the dialog without submitting anything.
                fragment.dismiss()
            }
        }
    }
}
