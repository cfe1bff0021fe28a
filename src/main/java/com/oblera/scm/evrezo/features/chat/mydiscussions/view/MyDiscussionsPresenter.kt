/*
 * Drives a discussion list screen: it lazily creates a list manager once the user is signed in,
 * asks for online statuses of the other users in the loaded discussions, marks each item online or
 * offline, and reports results through view callbacks. attachView stores the view and registers on
 * the message bus, so bus events and view updates arrive only between attachView and clear. clear
 * drops the view, unregisters and cancels pending status requests.
 */
package com.oblera.scm.evrezo.features.chat.mydiscussions.view

import android.app.Activity
import android.content.Context

import com.oblera.scm.evrezo.backend.bus.messages.DiscussionFinishedMessage
import com.oblera.scm.evrezo.backend.manager.UserAccountManager
import com.oblera.scm.evrezo.backend.manager.list.MyDiscussionsManager
import com.oblera.scm.evrezo.features.accountstatus.data.AccountStatusAgent
import com.oblera.scm.evrezo.features.accountstatus.data.FailedAccountStatusesState
import com.oblera.scm.evrezo.features.accountstatus.data.SuccessfulAccountStatusesState
import com.oblera.scm.evrezo.model.submodels.Discussion
import com.oblera.scm.evrezo.utils.GeneralAdverticumManager
import com.oblera.scm.evrezo.utils.MessageBus
import com.squareup.otto.Subscribe

import hu.evrezo.components.adverticum.view.AdverticumView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class MyDiscussionsPresenter @Inject constructor(
    private val accountStatusAgent: AccountStatusAgent,
    private val userAccountManager: UserAccountManager,
    private val adverticumManager: GeneralAdverticumManager,
    private val messageBus: MessageBus,
    private val context: Context
) {
    /**
     * Null before attachView and after clear, so late results and events are ignored.
     */
    private var view: MyDiscussionsView? = null

    /**
     * Stays null while signed out, which turns every list operation into a no-op.
     */
    private var myDiscussionsManager: MyDiscussionsManager? = null

    /**
     * Holds status request subscriptions so clear can cancel them.
     */
    private val disposables = CompositeDisposable()

    fun attachView(myDiscussionsView: MyDiscussionsView) {
        view = myDiscussionsView
        view?.showInitialViewState()
        messageBus.register(this)
    }

    fun getAccountListStatus() {
        getDiscussionsManager()?.let { discussionsManager ->
            if (discussionsManager.listItems.size <= 0) {
                view?.hideAdverticumView()
            } else {
                // Only discussions with a non-null otherUserAccountListId contribute ids.
                val accountListIds = discussionsManager.listItems.filter {
                    (it as Discussion).otherUserAccountListId != null
                }.map {
                    (it as Discussion).otherUserAccountListId
                }

                disposables.add(
                    accountStatusAgent.getAccountListStatus(accountListIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { accountListStatusResponse ->
                                when (accountListStatusResponse) {
                                    is SuccessfulAccountStatusesState -> {
                                        val accountListStatuses = accountListStatusResponse.statuses
                                        // Null or empty statuses count as an error, and items keep
                                        // their previous flags.
                                        if (accountListStatuses.isNullOrEmpty()) {
                                            view?.handleAccountListStatusError()
                                        } else {
                                            // Each item looks up its status by matching account
                                            // list id.
                                            discussionsManager.listItems.forEach listItemsForEach@ { item ->
                                                val itemAccountListStatus =
                                                    accountListStatuses.find { it.accountListId == (item as Discussion).otherUserAccountListId }
                                                // A status of "online" sets true; any other value,
                                                // or no match, sets false.
                                                item.isOnline = itemAccountListStatus?.status == "online"
                                            }
                                            view?.handleAccountListResponse()
                                        }
                                    }
                                    is FailedAccountStatusesState -> {
                                        view?.handleAccountListStatusError(accountListStatusResponse.message)
                                    }
                                }
                            },
                            {
                                // Stream errors reach the same error callback as a failed state,
                                // with the throwable's message.
                                view?.handleAccountListStatusError(it.message)
                            }
                        )
                )
            }
        }
    }

    fun isUserSignedIn(): Boolean = userAccountManager.isSignedIn

    fun autoLogin() {
        // Logs in only when no account info is loaded yet.
        if (userAccountManager.accountInfo == null) {
            view?.showProgressDialog()
            userAccountManager.autoLogin()
        }
    }

    fun reloadList() {
        getDiscussionsManager()?.let {
            // Clearing first makes startLoading fetch from scratch, unlike refreshList, which
            // calls refresh on the existing manager.
            it.clear()
            it.startLoading()
        }
    }

    fun refreshList() {
        getDiscussionsManager()?.refresh()
    }

    fun listItemClicked(itemIndex: Int, hasHeader: Boolean) {
        var itemIndex = itemIndex
        // With a header, position 3 becomes item 2, while position 0 stays 0.
        if (hasHeader && itemIndex != 0) {
            itemIndex--
        }
        getDiscussionsManager()?.let { discussionsManager ->
            if (itemIndex < discussionsManager.count) {
                discussionsManager.getIndex(itemIndex, false)?.apply {
                    (model as Discussion?)?.apply {
                        // The label is needed because the inner apply rebinds this to the
                        // Discussion.
                        this@MyDiscussionsPresenter.view?.navigateToDiscussion(itemIndex, this)
                    }
                }
            }
        }
    }

    fun getDiscussionsManager(): MyDiscussionsManager? {
        // Later calls return the same instance; before sign-in this returns null.
        if (myDiscussionsManager == null && isUserSignedIn()) {
            myDiscussionsManager = MyDiscussionsManager(context)
        }
        return myDiscussionsManager
    }

    fun navigateToList(activity: Activity, message: String?) {
        view?.showMessageToast(message)
        userAccountManager.navigateToList(activity)
    }

    fun getAdverticum(type: String, orientation: Int, windowWidth: Int, view: AdverticumView?) {
        adverticumManager.getAdverticum(type, orientation, windowWidth, view)
    }

    fun postMessage(eventMessage: Any) {
        messageBus.post(eventMessage)
    }

    @Subscribe
    fun onDiscussionFinishedMessage(discussionFinishedMessage: DiscussionFinishedMessage) {
        view?.hideDialog()
        if (discussionFinishedMessage.isSuccess) {
            view?.handleAccountListResponse()
        } else {
            view?.handleAccountListStatusError()
        }
    }

    fun clear() {
        view = null
        messageBus.unregister(this)
        // attachView can register the presenter again afterwards.
        disposables.clear()
    }
}
