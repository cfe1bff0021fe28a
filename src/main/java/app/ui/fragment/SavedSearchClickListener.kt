/*
 * Turns a tap on a saved-search row into one of three actions, chosen by the kind fixed at
 * construction: opening the results listing, showing a delete dialog, or launching the edit
 * screen. Every branch reads the holder's listener at click time and does nothing when it is null.
 * A non-null listener is cast to SavedSearchFragment, so any other listener type would throw here.
 * The edit branch relies on the fragment's resultLauncher, which was registered when the fragment
 * was built, and its result comes back to SavedSearchResultListener.
 */
package app.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import callbacks.SearchDialogListener
import app.dialogs.DeleteSaveSearchDialog
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import com.oblera.scm.evrezo.ui.listing.view.SavedSearchListingActivity
import com.oblera.scm.evrezo.ui.savedsearch.view.update.UpdateSavedSearchActivity
import search.PresentableSavedSearch

// kind 0 opens the saved listing, 1 shows the dialog for the item, anything else opens the edit screen
class SavedSearchClickListener(
    val kind: Int,
    val holder: SavedSearchViewHolder,
    val item: PresentableSavedSearch
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val listener = holder.listener
                if (listener != null) {
                    val fragment: Fragment = listener as SavedSearchFragment
                    val context = fragment.requireContext()
                    val queryName = item.queryName
                    // The stored query string is parsed again on each click, so the listing
                    // receives structured parameters rather than raw text.
                    val parameters = SearchParameters.fromQueryString(item.queryString)
                    val intent = Intent(context, SavedSearchListingActivity::class.java)
                    // The listing screen gets both the parsed parameters and the display name
                    // under these fixed extra keys.
                    intent.putExtra("SEARCH_PARAMETERS", parameters)
                    intent.putExtra("QUERY_NAME", queryName)
                    fragment.startActivity(intent)
                }
            }
            1 -> {
                val listener = holder.listener
                if (listener != null) {
                    val fragment: Fragment = listener as SavedSearchFragment
                    val bundle = Bundle()
                    val dialog = DeleteSaveSearchDialog()
                    dialog.arguments = bundle
                    dialog.listener = SearchDialogListener(7, fragment, item)
                    // Showing through the child fragment manager ties the dialog to this fragment
                    // rather than the activity, under the tag "l".
                    dialog.show(fragment.childFragmentManager, "l")
                }
            }
            else -> {
                val listener = holder.listener
                if (listener != null) {
                    val fragment = listener as SavedSearchFragment
                    val launcher = fragment.resultLauncher
                    val intent = Intent(fragment.requireContext(), UpdateSavedSearchActivity::class.java)
                    intent.putExtra("SAVED_SEARCH", item)
                    // Using the registered launcher instead of startActivity lets the edit
                    // screen's result code reach SavedSearchResultListener.onActivityResult.
                    launcher.launch(intent)
                }
            }
        }
    }
}
