/*
 * Handles two callbacks of the saved-search update screen, picked by type. Type 0 treats the
 * argument as a back-press callback. Any other type treats it as the edited name. A back press
 * hides the search view while the progress layout is visible, and otherwise finishes the screen
 * with RESULT_CANCELED. A name longer than one character clears the name field's error.
 */
package savedsearch

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import com.oblera.scm.evrezo.ui.savedsearch.view.update.UpdateSavedSearchActivity

class SavedSearchCallbackHandler(
    val activity: UpdateSavedSearchActivity,
    val type: Int
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (type) {
            0 -> {
                o as OnBackPressedCallback
                handleBackPress()
            }
            else -> handleSearchNameChanged(o as String)
        }
        // Both branches return Unit whatever the outcome.
        return Unit
    }

    private fun handleBackPress() {
        if (activity.binding.progressLayout.root.isVisible) {
            activity.hideSearchView()
        } else {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }

    private fun handleSearchNameChanged(updatedSearchName: String) {
        val presenter = activity.presenter
        // "ab" clears the error while "a" leaves it as it is. This matches
        // SavedSearchClickHandler, which shows the error for names of one character or fewer.
        if (updatedSearchName.length > 1) {
            (presenter.a as UpdateSavedSearchView?)?.let {
                (it as UpdateSavedSearchActivity).binding.nameLayout.error = null
            }
        }
    }
}
