/*
 * Handles two edit-screen streams by kind. Kind 0 tracks a failed ad load and shows the error
 * view. Any other kind checks a form validation state and may put the active box dialog into the
 * fragment's compose view. It relies on the adType and source that EditAdEventHandler stores on
 * the presenter.
 */
package adedit

import android.support.v4.media.session.a_2
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.analytics2.ErrorScreenEvent
import form.validation.FormValidationState
import ui.binding.EditAdBinding
import ui.editad.EditAdFragment

class EditAdStateHandler(
    val viewModel: EditAdPresenter,
    val fragment: EditAdFragment,
    val kind: Int
) : Function1<Any, Any> {

    override fun invoke(p1: Any) = when (kind) {
        0 -> handleAdForEditError(p1 as Throwable)
        else -> handleFormValidationState(p1 as FormValidationState)
    }

    private fun handleAdForEditError(throwable: Throwable) {
        a_2.l(viewModel.trackingEventUseCase, ErrorScreenEvent("Edit ad network error"))
        fragment.showErrorView()
    }

    private fun handleFormValidationState(formValidationState: FormValidationState) {
        val isValid = formValidationState.isValid
        // The dialog appears only when adType equals "active" and either the source is in the
        // promo or box keys or the form is invalid. For example, an "active" ad with a null source
        // and a valid form gets no dialog; the same ad with an invalid form gets it.
        val isRetainedStatusType = viewModel.adType == "active"
        val source = viewModel.source
        val hasDialogBeenShownForBoxSource =
            source != null && (source in viewModel.fieldChangeObserver.promoKeys || source in viewModel.fieldChangeObserver.boxKeys)

        if (isRetainedStatusType && (hasDialogBeenShownForBoxSource || isValid.not())) {
            with(fragment.binding as EditAdBinding) {
                composeView.apply {
                    // The composition is disposed when the view detaches from the window or is
                    // released from a pool.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
                    setContent { fragment.ActiveBoxDialog() }
                }
            }
        }
    }
}
