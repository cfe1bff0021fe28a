/*
 * Lets the user pick a parcel locker. onCreate takes a box provider and an optional provider-list
 * id from the Intent built by newInstance, gives them and the activity to the injected presenter,
 * shows the loading indicator and asks for lockers. The presenter answers through showLockerList
 * or showLockerServiceError. Tapping a row finds the matching package point in
 * presenter.packagePoints and returns it as the activity result. Toolbar filter text narrows the
 * adapter, and the empty view replaces the list whenever the visible list is empty.
 */
package com.oblera.scm.evrezo.d2d.lockers.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.d2d.BoxProviderLegacy
import com.oblera.scm.evrezo.d2d.lockers.data.models.Locker
import com.oblera.scm.evrezo.ui.common.filterabletoolbar.view.FilterableToolbar
import app.config2.RemoteConfigHelper
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityLockersBinding
import app.events.Utils
import com.oblera.scm.evrezo.utils.Utils as DialogOwner
import javax.inject.Inject
import app.ui.util.ViewUtils2

@AndroidEntryPoint
class LockersActivity : Hilt_LockersActivity(), LockersContract.LockersView {

    /**
     * Only views whose tag is a LockersViewHolder react. The holder's position selects the item,
     * and a null item leaves the screen open.
     */
    val adapterClickListener =
        android.view.View.OnClickListener { view ->
            (view.tag as? LockersViewHolder)?.apply {
                val item = adapter.getItem(adapterPosition)
                item?.let {
                    // The result carries the package point that matches the locker, not the Locker
                    // itself.
                    setResult(Activity.RESULT_OK, getResultIntent(item))
                    leaveScreen()
                }
            }
        }

    @Inject
    @Suppress("UndocumentedPublicProperty")
    lateinit var presenter: LockersPresenter

    @Inject
    @Suppress("UndocumentedPublicProperty")
    lateinit var configValues: RemoteConfigHelper

    private lateinit var adapter: LockersAdapter

    private lateinit var binding: ActivityLockersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLockersBinding.inflate(layoutInflater)
        ViewUtils2.applyRootMarginsNoBottom(this, binding)
        ViewUtils2.applyBottomPadding(binding.d2dLockersList)
        ViewUtils2.applyBottomInset(binding.d2dLockersEmptyView)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The view is assigned before getLockers, so the presenter has somewhere to deliver its
        // answer.
        presenter.view = this
        // The !! throws if the launching Intent lacks this extra, so the screen must be started
        // through newInstance.
        presenter.boxProviderLegacy = intent.getParcelableExtra(BOX_PROVIDER_KEY)!!
        // A missing extra becomes "".
        presenter.providerListId = intent.getStringExtra(PROVIDER_LIST_EXTRA) ?: ""
        configureView()
        // Both the list and the empty view are hidden until the first answer arrives.
        startLoading()
        presenter.getLockers()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
            // Each filter query is routed to filterList, and toolbar navigation goes through the
            // back-press dispatcher.
            FilterableToolbar.configure(
                binding.toolbar,
                getString(R.string.d2d_order_locker_title),
                { this@LockersActivity.filterList(it) },
                { onBackPressedDispatcher.onBackPressed() }
            )
        }
        return true
    }

    override fun onBackPressed() {
        leaveScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.clear()
    }

    override fun showLockerServiceError() {
        stopLoading()
        // The screen finishes without setResult, so the caller receives RESULT_CANCELED.
        Utils.showShortToast(this, getString(R.string.d2d_order_select_locker_call_fails))
        leaveScreen()
    }

    override fun showLockerList(lockers: List<Locker>) {
        stopLoading()
        adapter.setItems(lockers)
        // This runs after setItems so that an empty answer shows the empty view instead of a blank
        // list.
        checkListContent()
    }

    private fun configureView() {
        binding.d2dLockersList.apply {
            val layoutManager = LinearLayoutManager(context)
            this.layoutManager = layoutManager
            val dividerItemDecoration =
                DividerItemDecoration(this@LockersActivity, layoutManager.orientation)
            addItemDecoration(dividerItemDecoration)
        }

        adapter = LockersAdapter(
            adapterClickListener
        )
        binding.d2dLockersList.adapter = adapter
    }

    private fun checkListContent() {
        if (adapter.isListEmpty()) {
            showEmptyState()
        } else {
            showList()
        }
    }

    private fun showList() {
        binding.d2dLockersList.visibility = android.view.View.VISIBLE
        binding.d2dLockersEmptyView.visibility = android.view.View.GONE
    }

    private fun showEmptyState() {
        binding.d2dLockersList.visibility = android.view.View.GONE
        binding.d2dLockersEmptyView.visibility = android.view.View.VISIBLE
    }

    private fun startLoading() {
        binding.d2dLockersLoadingIndicator.visibility = android.view.View.VISIBLE
        binding.d2dLockersEmptyView.visibility = android.view.View.GONE
        binding.d2dLockersList.visibility = android.view.View.GONE
    }

    private fun stopLoading() {
        binding.d2dLockersLoadingIndicator.visibility = android.view.View.GONE
    }

    /**
     * Re-checking after each query makes a query with no matches show the empty view, and makes
     * clearing it bring the list back.
     */
    fun filterList(query: String) {
        adapter.filterList(query)
        checkListContent()
    }

    private fun leaveScreen() {
        // The keyboard opened by the filter field is hidden before the activity finishes.
        DialogOwner.hideKeyboard(this)
        finish()
    }

    private fun getResultIntent(locker: Locker): Intent = Intent().apply {
        // Lockers are matched to package points by shopId. first throws NoSuchElementException
        // when none matches, and with duplicate ids it takes the earliest one.
        presenter.packagePoints.first { pp -> pp.id == locker.shopId }.also { pp ->
            putExtra(SELECTED_PACKAGE_POINT_EXTRA, pp)
        }
    }

    companion object {

        private const val BOX_PROVIDER_KEY = "BOX_PROVIDER_KEY"

        /**
         * This is the key under which the result Intent carries the chosen package point.
         */
        const val SELECTED_PACKAGE_POINT_EXTRA = "SELECTED_PACKAGE_POINT_EXTRA"

        const val PROVIDER_LIST_EXTRA = "PROVIDER_LIST_EXTRA"

        /**
         * Builds the launch Intent. A null providerListId is left out, so onCreate falls back to
         * "".
         */
        fun newInstance(
            context: Context,
            boxProviderLegacy: BoxProviderLegacy,
            providerListId: String? = null
        ) = Intent(context, LockersActivity::class.java).apply {
            putExtra(BOX_PROVIDER_KEY, boxProviderLegacy)
            providerListId?.let {
                putExtra(PROVIDER_LIST_EXTRA, providerListId)
            }
        }
    }
}
