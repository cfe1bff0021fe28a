/*
 * Serves both as the edit screen's result callback and as the swipe-refresh listener, so a reload
 * from either source calls presenter.submitLogin(true). An OK result reloads the list and a cancel
 * does nothing. Any other result code shows the edit-failed message instead.
 */
package app.ui.fragment

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.oblera.iberica.evrezo.R
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SavedSearchResultListener(val fragment: SavedSearchFragment) : ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.presenter.submitLogin(true)
    }

    override fun onActivityResult(result: ActivityResult) {
        result as ActivityResult

        when (result.resultCode) {
            Activity.RESULT_OK -> fragment.presenter.submitLogin(true)
            Activity.RESULT_CANCELED -> {
                // No action needed if the user cancels
            }

            else -> fragment.showMessage(R.string.search_edit_failed)
        }
    }
}
