/*
 * Handles two callbacks for a vendor listing screen. The toolbar's info item opens a profile info
 * dialog, and a save-search result updates the save button. The fragment's presenter and binding
 * are read only when a callback fires.
 */
package app.category6

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import bindings.FragmentVendorListingBinding
import app.ui.util.ViewUtils2
import com.oblera.iberica.evrezo.R
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener

class SavedSearchMenuListener(
    private val fragment: VendorListingFragment
) : OnMenuItemClickListener, ActivityResultCallback<ActivityResult> {
    
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Other items return false and stay unhandled. The info item returns true even when the
        // presenter has no view and nothing is shown.
        if (item.itemId != R.id.action_bar_info) return false
        
        val presenter = fragment.presenter
        val dsaFragment = presenter.view as VendorListingFragment?
        dsaFragment?.let {
            val profile = presenter.profile
            val infoFragment = ProfileDsaInfoFragment()
            val bundle = Bundle()
            bundle.putParcelable("afsu_profile", profile)
            infoFragment.arguments = bundle
            infoFragment.show(it.childFragmentManager, "f1")
        }
        return true
    }
    
    override fun onActivityResult(result: ActivityResult) {
        val saveFab = (fragment.binding!! as FragmentVendorListingBinding).saveFab
        when (result.resultCode) {
            // 0 and -1 are RESULT_CANCELED and RESULT_OK. Cancelling changes nothing, and
            // RESULT_OK without data is ignored too.
            0 -> { /* Cancelled */ }
            -1 -> {
                if (result.data != null) {
                    val presenter = saveFab.presenter
                    val view = presenter.view as FabStateView?
                    view?.setCurrentQueryIsSaved(true)
                    // The presenter's flag is set even when it has no view.
                    presenter.queryIsSaved = true
                }
            }
            else -> {
                // Any other result code counts as a failed save.
                val message = saveFab.context.getString(R.string.unsuccessful_save_search)
                ViewUtils2.showAnchoredSnackbar(saveFab, message, saveFab.id, 2)
            }
        }
    }
}
