/*
 * Lets the extra-services screen show a retry-error toast and be finished by the callbacks.
 */
package app.extraservices

import app.events.Utils
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.extraservices.view.ExtraServicesActivity

interface RetryErrorHandler {

    fun finish()

    fun showRetryError() {
        // The default method casts the implementer, so only ExtraServicesActivity can use it
        // without overriding.
        val activity = this as ExtraServicesActivity
        Utils.showShortToast(
                activity,
                activity.resources.getString(R.string.retry_error))
    }
}
