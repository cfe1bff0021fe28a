/*
 * List screen of the user's discussions, built on ListingFragmentScrollable and driven by
 * MyDiscussionsPresenter through the MyDiscussionsView callbacks. onCreate injects the presenter
 * and onViewCreated attaches this view and requests an ad. onResume refreshes the list, running
 * autoLogin first when the host MessageCenterActivity was opened from a notification. The
 * presenter answers through callbacks that install the adapter, refresh rows, show dialogs or
 * toasts, or open DiscussionActivity for a clicked item. Each list update also checks account
 * status, posts a tracking event and cancels the notification.
 */
package com.oblera.scm.evrezo.features.chat.mydiscussions.view

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ListView
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.MainApplication
import com.oblera.scm.evrezo.backend.bus.messages.EventBuilder
import com.oblera.scm.evrezo.backend.manager.list.MyDiscussionsManager
import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager
import com.oblera.scm.evrezo.features.chat.messagecenter.view.MessageCenterActivity
import com.oblera.scm.evrezo.features.chat.mydiscussions.di.DaggerMyDiscussionsComponent
import com.oblera.scm.evrezo.features.chat.mydiscussions.di.MyDiscussionsModule
import com.oblera.scm.evrezo.model.ListItem
import com.oblera.scm.evrezo.model.submodels.Discussion
import com.oblera.scm.evrezo.tracking.EventType
import com.oblera.scm.evrezo.ui.activity.DiscussionActivity
import com.oblera.scm.evrezo.ui.adapter.BaseListAdapter
import com.oblera.scm.evrezo.ui.adapter.DiscussionAdapter
import com.oblera.scm.evrezo.ui.fragment.ListingFragmentScrollable
import com.oblera.scm.evrezo.ui.view.CustomProgressDialog
import com.oblera.scm.evrezo.ui.view.CustomToast
import com.oblera.scm.evrezo.ui.view.DiscussionItemView
import com.oblera.scm.evrezo.utils.DeepLinkIntentUtils
import com.oblera.scm.evrezo.utils.NotificationUtil
import javax.inject.Inject

class MyDiscussionsFragment : ListingFragmentScrollable(), MyDiscussionsView {

    @Inject
    lateinit var presenter: MyDiscussionsPresenter
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection happens in onCreate so presenter is set before onViewCreated uses it. The
        // fragment must be attached, since casting a null applicationContext to MainApplication
        // throws.
        DaggerMyDiscussionsComponent.builder()
            .applicationComponent((activity?.applicationContext as MainApplication).applicationComponent)
            .myDiscussionsModule(MyDiscussionsModule(activity?.applicationContext as MainApplication))
            .build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        // attachView comes first so the presenter already holds this view when getAdverticum is
        // called with the messages key and this fragment's adverticumView.
        presenter.getAdverticum("messages", 0, 0, adverticumView)
    }

    override fun onLoadState(state: Bundle?) {
        // Nothing to load
    }

    override fun onSaveState(outState: Bundle?) {
        // Writes only when the saved state already holds AD_INDEX, and stores the first visible
        // row; if row 5 is at the top, AD_INDEX becomes 5.
        getState()?.takeIf { it.containsKey(AD_INDEX) }?.putInt(AD_INDEX, getCurrentIndex())
    }

    override fun activatePullToRefresh(): Boolean {
        // Pull-to-refresh is offered only to signed-in users.
        return presenter.isUserSignedIn()
    }

    override fun getCurrentIndex(): Int = listView.firstVisiblePosition

    /**
     * Casts listAdapter, which showInitialViewState sets and onDetach clears; a null value or a
     * non-DiscussionAdapter value makes the cast throw.
     */
    override fun getAdapter(): BaseListAdapter<ListItem<Discussion>, DiscussionItemView> = listAdapter as DiscussionAdapter

    override fun getFragmentTag(): String = TAG

    override fun handleAccountListResponse() {
        adapter.notifyDataSetChanged()
    }

    override fun handleAccountListStatusError(errorMessage: String?) {
        activity?.let {
            presenter.navigateToList(it, errorMessage)
        }
    }

    override fun showMessageToast(message: String?) {
        activity?.let {
            // A null message falls back to the generic loading-failed string.
            CustomToast.show(it, message ?: resources.getString(R.string.loading_messages_failed))
        }
    }

    override fun getEmptyFooter(inflater: LayoutInflater): View? {
        return inflater.inflate(R.layout.fragment_no_msg, null)
    }

    override fun getDefaultFooter(layoutInflater: LayoutInflater): View? {
        // Signed-in users get the empty-messages footer; everyone else gets the footer for the
        // signed-out state.
        return if (presenter.isUserSignedIn()) {
            layoutInflater.inflate(R.layout.fragment_no_msg, null)
        } else {
            layoutInflater.inflate(R.layout.fragment_no_logged_messages, null)
        }
    }

    override fun getErrorFooter(layoutInflater: LayoutInflater): View? {
        val errorFooter = layoutInflater.inflate(R.layout.fragment_no_internet_message_center, null)
        val noInternetButton = errorFooter.findViewById<Button>(com.oblera.scm.evrezo.R.id.no_internet_button)
        noInternetButton.setBackgroundResource(R.drawable.bg_button_orange)
        // The retry button in the offline footer asks the presenter to reload the list.
        noInternetButton.setOnClickListener { presenter.reloadList() }
        return errorFooter
    }

    override fun onListItemClick(listView: ListView, view: View, position: Int, id: Long) {
        // The raw position goes to the presenter together with whether a header row is present.
        presenter.listItemClicked(position, hasCurrentHeader())
    }

    override fun onListUpdated() {
        super.onListUpdated()
        presenter.getAccountListStatus()
        val eventBuilder = EventBuilder().eventType(EventType.PAGE_MESSAGE_CENTER_DISCUSSIONS)
            .level2Site("account")
            .pulseScreenId("discussion_list_page")

        // Query parameters of the launching intent travel with the event; map is null when there
        // is no activity or intent.
        val map = activity?.intent?.let { with(DeepLinkIntentUtils) { it.extractQueryParametersToHashMap() } }

        val discussionListEvent = eventBuilder.otherParams(map).build()
        presenter.postMessage(discussionListEvent)

        activity?.let {
            NotificationUtil.cancelNotification(it)
        }
    }

    override fun hideDialog() {
        progressDialog?.let {
            // Dismisses only a dialog that is still showing, and does nothing if none was created.
            if (it.isShowing)
                it.dismiss()
        }
    }

    override fun showInitialViewState() {
        // A null manager from the presenter keeps the current listManager. Either way, a fresh
        // DiscussionAdapter is built on it, and footer and row dividers are turned off.
        val discussionsManager: MyDiscussionsManager? = presenter.getDiscussionsManager()
        if (discussionsManager != null) {
            listManager = discussionsManager as RemoteListManager<ListItem<out Any>>
        }
        listAdapter = DiscussionAdapter(listManager)
        listView.setFooterDividersEnabled(false)
        listView.dividerHeight = 0
    }

    override fun hideAdverticumView() {
        adverticumView?.visibility = View.GONE
    }

    override fun showProgressDialog() {
        activity?.let {
            // Each call replaces progressDialog, so hideDialog can dismiss only the most recent
            // one.
            progressDialog = CustomProgressDialog.get(it, resources.getString(R.string.loading_messages))
            progressDialog?.show()
        }
    }

    override fun navigateToDiscussion(position: Int, discussion: Discussion) {
        // The discussion is stored twice in the bundle and once more as a direct extra, alongside
        // its list position.
        val bundle = Bundle()
        bundle.putParcelable(SEARCH_INDEX, discussion)
        bundle.putInt(DISCUSSION_POSITION, position)
        bundle.putParcelable(EXTRAS_ARGUMENTS, discussion)
        activity?.let {
            val intent = Intent(it, DiscussionActivity::class.java)
            intent.putExtra(EXTRAS_ARGUMENTS2, discussion)
            intent.putExtra(EXTRAS_ARGUMENTS, bundle)
            // Started from the activity, so the result for DISCUSSION_REQUEST arrives in the
            // activity's onActivityResult.
            it.startActivityForResult(intent, DISCUSSION_REQUEST)
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let { activity ->
            if (activity is MessageCenterActivity && activity.isFromPush) {
                presenter.autoLogin()
                setPushToFalse()
                presenter.refreshList()
            } else {
                presenter.refreshList()
            }
        }
    }

    fun setPushToFalse() {
        // Returns early when the host is not a MessageCenterActivity.
        val messageActivity : MessageCenterActivity? = activity as? MessageCenterActivity ?: return
        messageActivity?.let {
            it.isFromPush = false
        }
    }

    override fun onDetach() {
        super.onDetach()
        listAdapter = null
    }

    override fun onPause() {
        super.onPause()
        // Closing the dialog here keeps it from staying on screen while the fragment is paused.
        hideDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to onDestroy, so the presenter is cleared once per fragment instance rather than
        // once per view.
        presenter.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private val TAG = MyDiscussionsFragment::class.java.simpleName

        private const val AD_INDEX = "AD_INDEX"
        private const val SEARCH_INDEX = "SEARCH_INDEX"
        private const val DISCUSSION_POSITION = "DISCUSSION_POSITION"
        private const val EXTRAS_ARGUMENTS = "EXTRAS_ARGUMENTS"
        private const val EXTRAS_ARGUMENTS2 = "EXTRAS_ARGUMENTS_2"
        private const val DISCUSSION_REQUEST = 600
    }
}
