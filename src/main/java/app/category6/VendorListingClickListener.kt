package app.category6

import android.view.View

/**
 * The vendor listing's clicks (the first commit lacks this listener): kind 0 is the toolbar's
 * navigation icon, which goes back; kind 1 is the error view's button, which loads the listing
 * again as a pull to refresh does.
 */
class VendorListingClickListener(private val fragment: VendorListingFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            else -> fragment.onRefresh()
        }
    }
}
