/*
 * Handles a button on VerifyCodeDialog by action code: 0 starts the SMS app with the verification
 * code as the body, and any other value forwards to presenter.onBackPressed.
 */
package app.ui.callbacks

import android.content.ActivityNotFoundException
import android.view.View
import com.oblera.iberica.evrezo.R
import app.ui.util.showSnackbarRes

class VerifyCodeClickListener(
    private val target: VerifyCodeDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            0 -> {
                with(target) {
                    // Only while a view is attached to the presenter
                    (presenter.a as VerifyCodeDialog?)?.run {
                        try {
                            smsLauncher.launch(verificationCode)
                        } catch (e: ActivityNotFoundException) {
                            // No SMS application installed.
                            // Inform user to install SMS application
                            showSnackbarRes(
                                parentView = binding.root,
                                textRes = R.string.no_app_for_sms
                            )
                        }
                    }
                }
            }
            else -> {
                with(target) {
                    // Runs whether or not a view is attached.
                    presenter.onBackPressed()
                }
            }
        }
    }
}
