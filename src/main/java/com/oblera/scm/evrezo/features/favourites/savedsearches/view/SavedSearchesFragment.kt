/*
 * Shows the user's saved searches in a pull-to-refresh list, with an empty-state view when there
 * are none. Dagger injects the presenter and account manager in onCreateView. onViewCreated then
 * wires the presenter, adapter and listeners and starts the first load. The presenter answers
 * through the handle methods with success or failure state objects, and these update the adapter,
 * the spinner and the list or empty-state visibility. Deleting an item shows a snackbar whose
 * action saves the same model again, and a successful save reloads the whole list.
 */
package com.oblera.scm.evrezo.features.favourites.savedsearches.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.R as ScmR
import com.oblera.scm.evrezo.M
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder
import com.oblera.scm.evrezo.backend.manager.UserAccountManager
import com.oblera.scm.evrezo.base.model.SavedSearchModel
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.DeleteSearchState
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.FailedDeleteSearch
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.FailedSaveSearch
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.FailedSavedSearchList
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SaveSearchState
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SavedSearchListState
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SuccessDeleteSearch
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SuccessSaveSearch
import com.oblera.scm.evrezo.features.favourites.savedsearches.data.SuccessSavedSearchList
import com.oblera.scm.evrezo.features.favourites.savedsearches.di.DaggerSavedSearchesComponent
import com.oblera.scm.evrezo.provider.ListIntentProvider
import com.oblera.scm.evrezo.snackBar
import com.oblera.scm.evrezo.tracking.EventType
import com.oblera.scm.evrezo.ui.activity.RemoteListActivity
import com.oblera.scm.evrezo.ui.view.CustomToast
import com.oblera.scm.evrezo.utils.intent.IntentsCreator

import javax.inject.Inject

class SavedSearchesFragment : Fragment(), SavedSearchesView {

    @Inject
    lateinit var presenter: SavedSearchesPresenter

    @Inject
    lateinit var accountManager: UserAccountManager

    private lateinit var savedSearchesAdapter: SavedSearchesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_saved_searches, container, false)
        // presenter and accountManager are lateinit, so this injection must run before
        // onViewCreated reads them; it only runs while the fragment has a context.
        this.context?.let {
            DaggerSavedSearchesComponent.builder()
                .applicationComponent((it.applicationContext as MainApplication).applicationComponent)
                .build()
                .inject(this)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(ScmR.id.saved_search_recycler_view).layoutManager = LinearLayoutManager(context)

        // Set before the first load below so that presenter callbacks reach this fragment's handle
        // methods.
        presenter.view = this

        // The adapter is lateinit and only built when a context exists, and the next line
        // dereferences it.
        context?.let { savedSearchesAdapter = SavedSearchesAdapter(it) }
        savedSearchesAdapter.itemListener = getItemClickListener()
        requireView().findViewById<RecyclerView>(ScmR.id.saved_search_recycler_view).adapter = savedSearchesAdapter

        // Pull-to-refresh clears the adapter and fetches the full list again rather than merging.
        requireView().findViewById<SwipeRefreshLayout>(ScmR.id.saved_search_pull_to_refresh)
            .setOnRefreshListener {
                getSavedSearches()
            }

        // With CLEAR_TOP, an existing RemoteListActivity in the task is brought forward and the
        // activities above it are finished.
        requireView().findViewById<Button>(ScmR.id.no_fav_search_button).setOnClickListener {
            val intent = RemoteListActivity.newIntent(activity as Context)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        // Initial load; the spinner stays on until handleGetSavedSearchListResponse turns it off.
        getSavedSearches()
    }

    override fun handleGetSavedSearchListResponse(state: SavedSearchListState) {
        when (state) {
            is SuccessSavedSearchList -> {
                // A null list adds nothing, and getSavedSearches already emptied the adapter, so
                // checkVisibility then shows the empty state.
                state.list?.let {
                    savedSearchesAdapter.addItems(it)
                }
                checkVisibility()
                requireView().findViewById<SwipeRefreshLayout>(ScmR.id.saved_search_pull_to_refresh).isRefreshing =
                    false
            }
            is FailedSavedSearchList -> {
                // On failure the adapter stays empty from the preceding clearList, so the empty
                // state is shown.
                checkVisibility()
                requireView().findViewById<SwipeRefreshLayout>(ScmR.id.saved_search_pull_to_refresh).isRefreshing =
                    false
            }
        }
    }

    override fun handleDeleteSearchResponse(state: DeleteSearchState, model: SavedSearchModel) {
        when (state) {
            is SuccessDeleteSearch -> {

                requireView().findViewById<SwipeRefreshLayout>(ScmR.id.saved_search_pull_to_refresh).isRefreshing =
                    false
                // The row is removed locally instead of reloading, and the same model is kept for
                // the restore action.
                savedSearchesAdapter.removeItem(model)
                checkVisibility()
                showRestoreSnackBar(
                    getString(R.string.search_delete_success),
                    getString(R.string.restore),
                    model
                )

                activity?.let {
                    // Logged only while the fragment is attached to an activity, using the
                    // search's query string and ad count.
                    presenter.logDeleteSearch(it as Context, model.queryString, model.adsCount)
                }
            }
            is FailedDeleteSearch -> {
                // The presenter's error message is preferred; the string resource is the fallback
                // when it is null.
                val message = state.errorMessage ?: getString(R.string.search_delete_unsuccesful)
                requireView().findViewById<SwipeRefreshLayout>(ScmR.id.saved_search_pull_to_refresh).isRefreshing =
                    false
                CustomToast.show(context, message)
            }
        }
    }

    override fun handleSaveSearchResponse(state: SaveSearchState, model: SavedSearchModel) {
        when (state) {
            is SuccessSaveSearch -> {
                // Success reloads the list, which turns the spinner on again until the list
                // response arrives, so it is not turned off here.
                getSavedSearches()
                activity?.let {
                    presenter.logSaveSearch(it as Context, model.queryString, model.adsCount)
                }
            }
            is FailedSaveSearch -> {
                requireView().findViewById<SwipeRefreshLayout>(ScmR.id.saved_search_pull_to_refresh).isRefreshing =
                    false
                // Reuses the snackbar with a retry label; its action calls saveSearch with the
                // same model again.
                showRestoreSnackBar(
                    getString(R.string.restore_fail),
                    getString(R.string.retry),
                    model
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter and adapter are cleared with the view, and onViewCreated rebuilds both
        // when a new view is created.
        presenter.clear()
        savedSearchesAdapter.clear()
    }

    /**
     * Order matters: spinner on, tracking event, adapter emptied, then the request. Clearing first
     * means addItems in the response handler fills an empty list rather than adding to old rows.
     */
    private fun getSavedSearches() {
        requireView().findViewById<SwipeRefreshLayout>(ScmR.id.saved_search_pull_to_refresh).isRefreshing =
            true
        sendTealium()
        savedSearchesAdapter.clearList()
        presenter.getSavedSearches()
    }

    private fun getItemClickListener(): SavedSearchItemListener {
        return object : SavedSearchItemListener {

            override fun openList(model: SavedSearchModel) {
                // The host activity is cast to ListIntentProvider, so this only works inside an
                // activity that implements it.
                val intent =
                    IntentsCreator.createFilteredListIntent(activity as ListIntentProvider, model)
                startActivity(intent)
            }

            override fun deleteList(model: SavedSearchModel) {
                // The spinner shows while the delete is pending and is turned off by either branch
                // of handleDeleteSearchResponse.
                requireView().findViewById<SwipeRefreshLayout>(ScmR.id.saved_search_pull_to_refresh).isRefreshing =
                    true
                presenter.deleteSearch(model)
            }
        }
    }

    // Posts the page-view tracking event for the saved searches screen
    private fun sendTealium() {
        // Called on every list load, so pull-to-refresh and the reload after a restore each post
        // the event again with the current account info.
        M.getMessageBus().post(
            EventBuilder()
                .eventType(EventType.PAGE_MY_SAVED_SEARCHES)
                .account(M.getAccountManager().accountInfo)
                .level2Site("account")
                .pulseScreenId("favorite_search_list_page")
                .build()
        )
    }

    /**
     * Used for both the post-delete restore offer and the failed-save retry; tapping the action
     * shows the spinner and asks the presenter to save the model.
     */
    private fun showRestoreSnackBar(message: String, actionLabel: String, model: SavedSearchModel) {
        requireView().findViewById<ConstraintLayout>(ScmR.id.saved_searches_parent).snackBar(
            message,
            Snackbar.LENGTH_LONG,
            actionLabel,
            View.OnClickListener {
                requireView().findViewById<SwipeRefreshLayout>(ScmR.id.saved_search_pull_to_refresh).isRefreshing =
                    true
                presenter.saveSearch(model)
            }
        )
    }

    /**
     * Toggles between the list and the empty state from the adapter's item count. For example,
     * deleting the only row leaves a count of 0, which hides the RecyclerView and shows
     * saved_search_empty_state.
     */
    private fun checkVisibility() {
        if (savedSearchesAdapter.itemCount == 0) {
            requireView().findViewById<RecyclerView>(ScmR.id.saved_search_recycler_view).visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(ScmR.id.saved_search_empty_state).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(ScmR.id.saved_search_recycler_view).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(ScmR.id.saved_search_empty_state).visibility =
                View.GONE
        }
        // The favourite handler is refreshed after each list, delete or failure update that
        // reaches this method.
        accountManager.favouriteHandler.refresh()
    }
}
