package app.login

import android.view.View
import app.savedsearch3.SavedSearch
import app.ui.fragment.SavedSearchFragment
import search.PresentableSavedSearch

/**
 * The saved searches screen's load result, as
 * [AccountLoginViewModel.submitLogin] subscribes it (DispatchingCallback kinds 10 and 11). Kind 0
 * gets the loaded List<SavedSearch> and shows it; kind 1 gets the Throwable and keeps the list as
 * it was. Both end the refresh and show the empty state when the list has no rows.
 */
class SavedSearchesLoadAction(val viewModel: AccountLoginViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val fragment = viewModel.a as SavedSearchFragment? ?: return
        val adapter = fragment.savedSearchesAdapter
        if (kind == 0) {
            adapter.items.clear()
            (result as List<*>).forEach {
                val search = it as SavedSearch
                adapter.items.add(PresentableSavedSearch(search.queryId, search.queryString, search.queryName, search.adsCount, search.isNotificationEnabled))
            }
            adapter.notifyDataSetChanged()
        }
        val empty = adapter.itemCount == 0
        fragment.binding.savedSearchRecyclerView.visibility = if (empty) View.GONE else View.VISIBLE
        fragment.binding.savedSearchEmptyState.visibility = if (empty) View.VISIBLE else View.GONE
        fragment.setRefreshing(false)
    }
}
