/*
 * Routes each click on the ad insertion screen to one branch, chosen by the action code the
 * listener was built with. The body runs inside fragment.apply, so names such as binding,
 * presenter, formValidator and the helper methods resolve against the fragment. Action 3 is the
 * only branch with logic of its own: it validates the whole form and then either scrolls to an
 * error or starts submission.
 */
package app.insertad

import android.support.v4.media.session.a_2
import android.view.View
import androidx.core.view.iterator
import app.analytics2.AdInsertionButtonClick
import ui.binding.ImageUploadBinding
import com.oblera.iberica.evrezo.R
import app.form2.FieldChangeEvent
import app.form2.LoadingChangeEvent
import navigation.DrawerNavigator
import app.ui.util.ViewUtils2
import form.validation.ItemRenderer

/**
 * One instance is made per button, and action stays fixed for its life; any code outside 0–5 falls
 * to the else branch and opens the home screen.
 */
class InsertAdClickListener(val fragment: InsertAdFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.apply {
            when(action) {
                // Hides the cancel header and shows the form scroll again, undoing what
                // showCancelInsertionView switches on.
                0 -> {
                    (binding as ImageUploadBinding).apply {
                        ViewUtils2.setVisibleOrGone(headerView.root, false)
                        ViewUtils2.setVisibleOrGone(contentScroll, true)
                    }

                }
                1 -> {
                    setDraftCardVisible(false)
                }
                2 -> {
                    presenter.submit()
                }
                3 -> {
                    // Runs with the presenter's tracker before validation, so it happens on every
                    // press, whether or not the form turns out valid.
                    a_2.l(presenter.eventTracker, AdInsertionButtonClick.INSTANCE)
                    (binding as ImageUploadBinding).apply {
                        val errors = formValidator.getAllErrors()
                        // Every renderer updates its error state; the first invalid view is kept
                        var firstInvalidView: View? = null
                        // The loop never breaks, so every renderer receives the error map even
                        // after the first invalid one is found; this matches scrollToFirstError in
                        // the fragment.
                        for (child in imageContainer) {
                            val invalidView = (child as? ItemRenderer)?.createView(errors)
                            if (invalidView != null && firstInvalidView == null) {
                                firstInvalidView = invalidView
                            }
                        }
                        if (firstInvalidView != null) {
                            ViewUtils2.scrollToView(contentScroll, firstInvalidView)
                        } else {
                            // Only a positive category is logged: a null or 0 category skips
                            // logAdRequested, and submission goes on either way.
                            presenter.fieldChangeObserver.category?.takeIf { it > 0 }?.let { presenter.logAdRequested(it) }
                            presenter.focusLostObserver.onNext(FieldChangeEvent("submitted_button_clicked"))

                            // The step index picks the path: with stepIndex 2 the form is marked
                            // submitted and loading is switched on; with stepIndex 0 syncAccount
                            // runs instead.
                            if (presenter.fieldChangeObserver.stepIndex > 0) {
                                presenter.fieldChangeObserver.isSubmitted = true
                                presenter.loadingChangeObserver.onNext(LoadingChangeEvent(true))
                            } else {
                                presenter.syncAccount()
                            }
                        }
                    }

                }
                4 -> {
                    startActivity(DrawerNavigator.navigateTo(requireActivity(),R.id.drawer_own_ads))
                }
                // Launchers and subscriptions are released before navigating, because this screen
                // is being replaced by a fresh insertion screen.
                5 ->{
                    releaseLaunchers()
                    presenter.disposeSubscriptions()
                    startActivity(DrawerNavigator.navigateTo(requireActivity(), R.id.drawer_add_ad))
                }
                else -> {
                    openHome()
                }
            }
        }
    }
}
