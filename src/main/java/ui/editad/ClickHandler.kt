/*
 * Handles clicks on the ad-editing screen, and kind, fixed at construction, chooses the action.
 * Kind 0 validates and submits the form, kind 1 opens a DrawerNavigator intent built with
 * R.id.drawer_own_ads, and kind 2 recreates the host activity. Any other kind acts as a back
 * press. The submit path reads the fragment's binding with !!, so it throws once the fragment's
 * view is gone.
 */
package ui.editad

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.iterator
import androidx.fragment.app.FragmentActivity
import app.ui.util.ViewUtils2
import com.oblera.iberica.evrezo.R
import navigation.DrawerNavigator
import app.form2.FieldChangeEvent
import app.form2.LoadingChangeEvent as LoadingState
import form.validation.ItemRenderer as FormItemRenderer

class ClickHandler(
    private val fragment: EditAdFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                fragment.requireActivity().recreate()
            }
            1 -> {
                val activity: FragmentActivity = fragment.requireActivity()
                val intent = DrawerNavigator.createIntent(
                    activity,
                    R.id.drawer_own_ads,
                    null,
                    60,
                )
                fragment.startActivity(intent)
            }
            0 -> {
                val formContainer: LinearLayout = fragment.binding!!.formContainer
                val errors = fragment.presenter.formValidator.getAllErrors()
                // Every field renders its error state; the first erroneous one is scrolled to.
                var firstErrorView: View? = null
                for (child in formContainer) {
                    // Children that are not a FormItemRenderer are skipped.
                    val renderer = child as? FormItemRenderer
                    if (renderer != null) {
                        val errorView = renderer.createView(errors)
                        if (errorView != null && firstErrorView == null) {
                            firstErrorView = errorView
                        }
                    }
                }
                if (firstErrorView != null) {
                    ViewUtils2.scrollToView(fragment.binding!!.scrollView, firstErrorView)
                } else {
                    val presenter = fragment.presenter
                    // With no errors, the focus-lost subject is told that the submit button was
                    // pressed before any submission starts.
                    presenter.focusLostObserver.subject.onNext(
                        FieldChangeEvent("submitted_button_clicked")
                    )
                    presenter.fieldChangeObserver.run {
                        // At stepIndex 0 the ad is submitted at once. Above 0 the submit is
                        // deferred: isSubmitted is set and a loading state of true is emitted, and
                        // FormActionFunction with kind 0 calls submitAd only once it sees
                        // isSubmitted.
                        if (stepIndex > 0) {
                            isSubmitted = true
                            presenter.loadingChangeObserver.subject.onNext(
                                LoadingState(true)
                            )
                        } else {
                            presenter.submitAd()
                        }
                    }
                }
            }
            else -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
