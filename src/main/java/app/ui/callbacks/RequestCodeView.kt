package app.ui.callbacks

import app.events.Utils
import com.oblera.iberica.evrezo.R

/**
 * The phone number dialog as its presenter sees it (RequestCodeDialog
 * implements it; the presenter's result callbacks name it EnterPhoneView).
 */
interface RequestCodeView {

    fun showInvalidPhoneNumber()

    /**
     * As RequestFailureHandler.showRequestFailure: only RequestCodeDialog implements it; any other
     * implementer fails the cast.
     */
    fun showRequestError() {
        val fragment = this as RequestCodeDialog
        Utils.showLongToast(
            context = fragment.requireContext(),
            text = fragment.getString(R.string.request_failed)
        )
    }
}
