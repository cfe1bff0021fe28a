package app.ui.fragment

import android.app.Activity
import activityresult.ActivityResult
import activityresult.ResultCallback
import com.oblera.iberica.evrezo.R
import swiperefresh.RefreshListener

/**
 * One class serves both pull-to-refresh and the edit screen's result, and both reload with
 * submitLogin(true).
 */
class SavedSearchResultListener(val fragment: SavedSearchFragment) : ResultCallback, RefreshListener {
    override fun onRefresh() {
        fragment.presenter.submitLogin(true)
    }

    override fun onActivityResult(result: Any?) {
        result as ActivityResult

        // Any result code other than OK or CANCELED shows the failure message.
        when (result.resultCode) {
            Activity.RESULT_OK -> fragment.presenter.submitLogin(true)
            Activity.RESULT_CANCELED -> {
                // No action needed if the user cancels
            }

            else -> fragment.showMessage(R.string.search_edit_failed)
        }
    }
}
