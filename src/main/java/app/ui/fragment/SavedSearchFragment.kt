/*
 * Hosts the saved-search list screen. It wires the RecyclerView, swipe refresh, new-search button
 * and activity menu, then hands itself to the presenter as its view. Loading always goes through
 * presenter.submitLogin. The first load passes false, while pull-to-refresh and an OK result from
 * the edit screen pass true, and both of those go through SavedSearchResultListener. The presenter
 * and adapter are lateinit, so both must be assigned before onViewCreated runs, or it throws.
 */
package app.ui.fragment

import android.os.Bundle
import android.view.View
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.c0_2
import androidx.activity.result.ActivityResultLauncher as ResultLauncher
import app.ui.list.SavedSearchAdapter as SavedSearchesAdapter
import app.clicks.OnClickDispatcher
import com.oblera.iberica.evrezo.R
import databinding.SavedSearchesBinding
import app.login.AccountLoginViewModel
import app.navigation.ActivityMenuProvider
import app.navigation2.SizedItem
import app.ui.util.applyBottomInset
import app.ui.util.applyBottomPadding
import app.ui.util.applyRefreshColors
import app.ui.util.showSnackbar
import searchui.SavedSearchesView as ConsumerWrapper

class SavedSearchFragment :
    ViewBindingHiltFragment<SavedSearchesBinding>(),
    SizedItem,
    ConsumerWrapper,
    SavedSearchActions {
    lateinit var presenter: AccountLoginViewModel

    lateinit var savedSearchesAdapter: SavedSearchesAdapter

    val scrollListener =
        c0_2(2, this)

    /**
     * Registration runs as a property initializer during construction, which the Activity Result
     * API requires before the fragment is started. SavedSearchClickListener launches it for edits.
     */
    val resultLauncher: ResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            SavedSearchResultListener(this))

    val drawerItemId: Int = R.id.drawer_saved_searches

    /**
     * size() returns the drawer item id, not a count.
     */
    override fun size(): Int = drawerItemId

    override fun setupViews() = with(binding) {
        savedSearchRecyclerView.applyBottomPadding()
        fabNewSearch.applyBottomInset()
        savedSearchEmptyState.applyBottomInset()
    }

    fun setRefreshing(isRefreshing: Boolean) {
        // The binding root is the swipe-refresh layout, so this toggles its spinner.
        binding.root.isRefreshing = isRefreshing
    }

    fun showMessage(messageResId: Int) {
        binding.root.showSnackbar(getString(messageResId), null, 6)
    }

    override fun onDestroy() {
        // presenter.view is set again on each onViewCreated, but the presenter is only cleared
        // when the fragment itself is destroyed.
        presenter.onCleared()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the provider to viewLifecycleOwner removes the menu when the view is destroyed, so
        // recreated views don't add duplicates.
        requireActivity().addMenuProvider(
            ActivityMenuProvider(
                2,
                this
            ), viewLifecycleOwner
        )

        with(binding) {
            savedSearchRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = savedSearchesAdapter
            }
            savedSearchesAdapter.listener = this@SavedSearchFragment
            root.applyRefreshColors()
            root.setOnRefreshListener(SavedSearchResultListener(this@SavedSearchFragment))
            fabNewSearch.setOnClickListener(
                OnClickDispatcher(13,
                    this@SavedSearchFragment)
            )
            savedSearchRecyclerView.addOnScrollListener(scrollListener)
        }
        presenter.view = this
        // This is the only call passing false; every refresh path passes true.
        presenter.submitLogin(false)
    }

    override fun createBinding(): SavedSearchesBinding = SavedSearchesBinding.inflate(layoutInflater)
}
