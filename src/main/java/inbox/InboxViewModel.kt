package inbox

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import api.ApiRest
import com.fenlelia.messaging.core.inbox.data.datasource.dto.ConversationApiResult
import com.fenlelia.messaging.core.inbox.ui.InboxSelectionState
import com.google.android.gms.internal.measurement.m3_2
import databinding.InboxListBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The inbox's view model, written from `InboxFragment` (the members it
 * calls and hands its list adapter): the conversations of the user [userId] (null: none is signed in),
 * loaded through the library's REST API; a tap on a row launches its conversation, or, while rows are
 * picked for a bulk action, picks or drops it; rows picked for their auto replies are kept apart.
 */
class InboxViewModel(private val apiRest: ApiRest, private val userId: String?) : ViewModel() {

    private val state = MutableStateFlow<InboxSelectionState>(InboxSelectionState.Inactive)
    val selectionState: StateFlow<InboxSelectionState> = state

    private val items = MutableStateFlow<List<ConversationApiResult>>(emptyList())
    val inboxItems: StateFlow<List<ConversationApiResult>> = items

    private val launched = MutableSharedFlow<SingleEvent<LaunchedInboxItem>>(replay = 1, extraBufferCapacity = 1)
    val lastLaunchedInboxItem: SharedFlow<SingleEvent<LaunchedInboxItem>> = launched

    private val selected = LinkedHashSet<String>()
    private val pendingAutoReply = LinkedHashSet<String>()
    private val disposables = CompositeDisposable()

    init {
        loadInbox()
    }

    fun loadInbox() {
        val user = userId ?: return
        disposables.add(apiRest.getConversations(user)
            .subscribeOn(Schedulers.io())
            .subscribe({ items.value = it.conversationApiResultList?.conversationApiResults.orEmpty() }, { }))
    }

    fun launchInboxItem(item: ConversationApiResult) {
        val user = userId ?: return
        launched.tryEmit(SingleEvent(LaunchedInboxItem(item.conversationId, user)))
    }

    fun selectOrLaunchInboxItem(item: ConversationApiResult) {
        when {
            state.value !is InboxSelectionState.ManageSelectedConversations -> launchInboxItem(item)
            item.conversationId in selected -> deselectBulkInboxItem(item)
            else -> selectBulkInboxItem(item)
        }
    }

    fun deselectOrLaunchInboxItem(item: ConversationApiResult) {
        if (item.conversationId in selected) deselectBulkInboxItem(item) else launchInboxItem(item)
    }

    fun selectBulkInboxItem(item: ConversationApiResult) {
        selected += item.conversationId
        state.value = InboxSelectionState.ManageSelectedConversations(this, selected.size)
    }

    fun deselectBulkInboxItem(item: ConversationApiResult) {
        selected -= item.conversationId
        state.value = if (selected.isEmpty()) InboxSelectionState.Inactive else InboxSelectionState.ManageSelectedConversations(this, selected.size)
    }

    fun unselectItem(item: ConversationApiResult) {
        if (item.conversationId in pendingAutoReply) unselectInboxItemAutoReplyStatus(item) else deselectBulkInboxItem(item)
    }

    fun initInboxItemAutoReplyStatus(item: ConversationApiResult) {
        selectInboxItemAutoReplyStatus(item)
    }

    fun selectInboxItemAutoReplyStatus(item: ConversationApiResult) {
        pendingAutoReply += item.conversationId
        state.value = InboxSelectionState.ManageInboxAutoReplies(this, pendingAutoReply.size)
    }

    fun unselectInboxItemAutoReplyStatus(item: ConversationApiResult) {
        pendingAutoReply -= item.conversationId
        state.value = if (pendingAutoReply.isEmpty()) InboxSelectionState.Inactive else InboxSelectionState.ManageInboxAutoReplies(this, pendingAutoReply.size)
    }

    fun hasItemsPendingAutoReplyUpdate(): Boolean = pendingAutoReply.isNotEmpty()

    fun deselectPendingConversation() {
        selected.clear()
        state.value = InboxSelectionState.Inactive
    }

    fun unselectInboxAutoReplyItems() {
        pendingAutoReply.clear()
        state.value = InboxSelectionState.Inactive
    }

    /** The bulk toolbar's menu: its one action (mark as read) has no call in the library's API, so it ends the selection. */
    fun onBulkMenuItemClicked(itemId: Int) {
        selected.clear()
        state.value = InboxSelectionState.Inactive
    }

    fun onAutoRepliesSettingsResult(result: Bundle) {
        unselectInboxAutoReplyItems()
    }

    /** Back from a screen the inbox started: the conversations may have changed. */
    fun onActivityResult(result: ActivityResult) {
        loadInbox()
    }

    override fun onCleared() {
        disposables.clear()
    }
}

/** A conversation the inbox launches, for the user the inbox is of. */
class LaunchedInboxItem(private val conversationId: String, private val userId: String) {
    fun launch(navigator: m3_2, binding: InboxListBinding) {
        navigator.openConversation(conversationId, userId)
    }
}

/** A value handed on once: [getContentIfNotHandled] gives it the first time only. */
class SingleEvent<T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
