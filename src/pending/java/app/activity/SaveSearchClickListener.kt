/*
 * Handles the buttons of the save-search screen, picked by the action code: 0 validates the
 * entered name and starts a save, 1 cancels and finishes, and any other value calls returnResult.
 * A save reads the name field and the checkbox, hides the keyboard and logs a SaveSearchEvent. It
 * then shows loading and subscribes to the repository call, passing success to
 * SaveSearchSuccessHandler and failure to SaveSearchErrorHandler. The resulting subscription is
 * handed to presenter.b.
 */
package app.activity

import analytics.SaveSearchEvent
import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.savedsearch.view.save.SaveSearchActivity
import search.request.SaveSearchRequest
import gallery.ConsumerAdapter
import savedsearch.SaveSearchErrorHandler
import savedsearch.SaveSearchSuccessHandler
import search.FilterOption
import app.styles.ViewExtensions

class SaveSearchClickListener(
    val activity: SaveSearchActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action){
            0 -> {
                val presenter = activity.getPresenter()
                val name = (activity.binding.f as TextInputEditText).text.toString()
                val checked = (activity.binding.g as MaterialCheckBox).isChecked
                // presenter.a is read again and null-checked before each view step. With no view
                // attached, the keyboard, error and loading steps are skipped, while validation,
                // the analytics event and the save still run.
                val view = presenter.a as SaveSearchView?
                if (view != null) {
                    val root = (view as SaveSearchActivity).binding.b as ConstraintLayout
                    ViewExtensions.hideKeyboard(root)
                }
                // A name of zero or one character stops here, with the error text on the name
                // field and no request sent; "ab" is the shortest name that saves.
                if (name.length <= 1) {
                    val errorView = presenter.a as SaveSearchView?
                    if (errorView != null) {
                        val saveSearchActivity = errorView as SaveSearchActivity
                        (saveSearchActivity.binding.e as TextInputLayout).error =
                            saveSearchActivity.getString(R.string.saved_search_name_error)
                    }
                } else {
                    val tracker = presenter.tracker
                    // Only the first entry of the "cg" list (its value) and of the "gsid" list
                    // (its key) is reported. A missing or empty list, or a null first entry, gives
                    // "".
                    val categories = presenter.filters["cg"] as List<*>?
                    val category = (categories?.firstOrNull() as FilterOption?)?.value ?: ""
                    val gsids = presenter.filters["gsid"] as List<*>?
                    val gsid = (gsids?.firstOrNull() as FilterOption?)?.key ?: ""
                    android.support.v4.media.session.a_2.l(tracker, SaveSearchEvent(name, checked, category, gsid))
                    // An error left from an earlier attempt is cleared before loading starts.
                    val clearView = presenter.a as SaveSearchView?
                    if (clearView != null) {
                        ((clearView as SaveSearchActivity).binding.e as TextInputLayout).error = null
                    }
                    val loadingView = presenter.a as SaveSearchView?
                    if (loadingView != null) {
                        (loadingView as SaveSearchActivity).showLoading(true)
                    }
                    // checked goes both into the request and into the success handler.
                    val request = SaveSearchRequest(name, presenter.query, checked)
                    val disposables = presenter.b as ac0.a_2
                    val single = presenter.repository.saveSearch(request).g(tc0.f_2.b).c(zb0.b_2.a())
                    val onSuccess = SaveSearchSuccessHandler(presenter, checked, 0)
                    val successConsumer = ConsumerAdapter(5, onSuccess)
                    val onError = SaveSearchErrorHandler(presenter, 0)
                    // The subscription result is passed to presenter.b's c, and ConsumerAdapter
                    // wraps success with code 5 and failure with code 6.
                    disposables.c(single.d(successConsumer, ConsumerAdapter(6, onError)))
                }
                return
            }
            1 -> activity.setResult(Activity.RESULT_CANCELED).also { activity.finish() }
            else -> activity.returnResult()
        }
    }

}
