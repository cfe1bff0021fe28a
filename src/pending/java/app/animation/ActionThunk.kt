/*
 * Runs one of thirteen branches chosen by kind, reading the four slots with casts that depend on
 * that kind. Kind 0 restarts an animation state when its endpoints change, kinds 1 and 10 query or
 * load chat channels, and kind 9 derives a hash from channel query parameters. Kinds 2 to 8 gate a
 * callback behind a lazy flag, track and show ad description parts, move or configure a bottom
 * sheet, submit a form, open a link, or wrap a scoped callback. The remaining kinds forward to
 * Braze. Inputs are read only when invoke runs, so a slot holding the wrong type fails there with
 * a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.animation

import android.content.ActivityNotFoundException
import android.content.Context
import android.widget.Toast
import ad.details.ContentItem
import ad.details.ImageBlockEntry
import ad.details.LinkBlockEntry
import ad.details.TextBlockEntry
import ad.details.TextContentItem
import app.ads3.Ad
import app.analytics.item.Named
import app.orders.HashUtils
import app.callbacks.ScopedCallback
import app.chat.api.ChatClientApiHolder
import app.chat.calls.CallMapper
import app.chat.client.CachingChatApi
import app.chat.handlers.ResumableTask
import app.chat.ui3.ChannelViewModel
import app.completion.CompletionListener
import app.dispatch.BoundReferenceInvoker
import app.events.CloseEvent
import app.events.SubmitEvent
import app.analytics2.LeadEmailDisplayedDescription
import app.analytics2.LeadLinkDisplayedDescription
import app.analytics2.LeadPhoneDisplayedDescription
import androidx.compose.material3.SheetState
import app.ui.compose3.SheetTask
import androidx.compose.material3.SheetValue
import app.ui.layout.LayoutHandle
import app.ui.runtime.MutableState2
import app.ui.runtime.SnapshotState
import app.ui.runtime.StateHolder
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.oblera.scm.evrezo.ui.ad.adview.description.view.AdDetailDescriptionView
import io.getstream.chat.android.client.api2.model.requests.QueryChannelRequest
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.querysort.QuerySortByField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Bundles several small callbacks; kind selects which one runs and how the four slots are read.
class ActionThunk : Function0<Any?> {
    /**
     * Picks the branch in invoke; 11 uses one Braze forward, and any value outside 0 to 11,
     * including negatives, reaches the other.
     */
    val kind: Int
    /**
     * The slots have no fixed meaning; each branch casts them to its own types, so callers must
     * fill them in the order that branch reads.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(initial: Number, animationState: ChatColors, target: Number, spec: TimedWindowFactory) {
        kind = 0
        first = initial
        this.third = animationState
        this.second = target
        this.fourth = spec
    }

    /**
     * Used for every kind other than 0; slots are stored as given and checked only by the casts in
     * invoke.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    override fun invoke(): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                val initial = first as Number
                val animationState = third as ChatColors
                val target = second as Number
                val spec = fourth as TimedWindowFactory
                // Work happens only when initial or target differs, so invoking twice with 0 to 1
                // rebuilds the animation once and leaves it running the second time.
                if (initial != animationState.initialValue || target != animationState.targetValue) {
                    animationState.initialValue = initial
                    animationState.targetValue = target
                    // A new animation is built from the spec, then the owner is flagged for
                    // refresh and the state is marked unfinished so it starts on the next frame.
                    animationState.animation = MappedFunction(spec, animationState.converter, initial, target, null)
                    animationState.owner.refreshNeeded.setValue(true)
                    animationState.finished = false
                    animationState.startOnNextFrame = true
                }
                return unit
            }
            1 -> {
                val channelId = first as String
                val viewModel = second as ChannelViewModel
                val api = viewModel.api
                val channelType = third as String
                val request = fourth as QueryChannelRequest
                // An empty channel id selects the queryChannel overload without an id; either
                // call's result is mapped through flattenChannel on the view model.
                return CallMapper.map(
                    if (channelId.length == 0) api.queryChannel(channelType, viewModel.connectionId(), request)
                    else api.queryChannel(channelType, channelId, viewModel.connectionId(), request),
                    BoundReferenceInvoker(1, viewModel, ChannelViewModel::class.java, "flattenChannel",
                        "flattenChannel(Lio/getstream/chat/android/client/api2/model/response/ChannelResponse;)Lio/getstream/chat/android/models/Channel;",
                        0, 6)
                )
            }
            2 -> {
                val callback = first as Function2<String, List<*>, Unit>
                val key = second as String
                val items = third as List<*>
                // The lazy flag is first evaluated here, at invoke time, and the callback gets key
                // and items only when it yields true.
                if ((fourth as Lazy<*>).value as Boolean) {
                    callback.invoke(key, items)
                }
                return unit
            }
            3 -> {
                val view = first as AdDetailDescriptionView
                val part = second as ContentItem
                val parts = third as List<*>
                val ad = fourth as Ad
                val presenter = view.presenter
                // Text, image and link block entries each map to a different lead display event; a
                // TextContentItem is tracked with nothing, and any other ContentItem type throws.
                val event: Named? = when (part) {
                    is TextBlockEntry -> LeadEmailDisplayedDescription.INSTANCE
                    is ImageBlockEntry -> LeadLinkDisplayedDescription.INSTANCE
                    is LinkBlockEntry -> LeadPhoneDisplayedDescription.INSTANCE
                    is TextContentItem -> null
                    else -> throw androidx.fragment.app.i0_2(0, 0)
                }
                if (event != null) {
                    android.support.v4.media.session.a_2.l(presenter.tracker, event)
                }
                // Searches by identity, not equals, so an equal but distinct item is not marked
                // selected; the description is shown either way.
                var match: Any? = null
                for (item in parts) {
                    if (part === item) {
                        match = item
                        break
                    }
                }
                val selectedPart = match as ContentItem?
                if (selectedPart != null) {
                    selectedPart.selected = true
                }
                view.showDescription(ad)
                return unit
            }
            4 -> {
                val sheetState = first as SheetState
                val scope = second as CoroutineScope
                val animatable = third as ExpandableDescription
                val onDone = fourth as Function0<*>
                // From the Expanded state, a sheet that also has a PartiallyExpanded anchor starts
                // two tasks and returns without calling onDone.
                if ((sheetState.anchoredState.currentValueState as SnapshotState).getValue() == SheetValue.Expanded) {
                    val anchors = sheetState.anchoredState.anchors()
                    val partial = SheetValue.PartiallyExpanded
                    if (anchors.map.containsKey(partial)) {
                        scope.launch(block = ResumableTask(animatable, null, 17))
                        scope.launch(block = SheetTask(sheetState, null, 0))
                        return unit
                    }
                }
                // Otherwise one sheet task runs, and onDone is handed to a completion listener
                // attached to that job.
                scope.launch(block = SheetTask(sheetState, null, 1)).invokeOnCompletion(CompletionListener(6, onDone))
                return unit
            }
            5 -> {
                val sheetState = first as SheetState
                val expandHandle = second as TransitionHandle
                val collapseHandle = third as TransitionHandle
                val hideHandle = fourth as TransitionHandle
                // Only stores the three handles on the sheet state; nothing is started here.
                sheetState.expandHandle = expandHandle
                sheetState.collapseHandle = collapseHandle
                sheetState.hideHandle = hideHandle
                return unit
            }
            6 -> {
                val onEvent = first as Function1<Any?, Unit>
                val title = second as String
                val firstListState = third as MutableState2
                val secondListState = fourth as MutableState2
                // Submit carries both list states' current values and is sent before Close, so the
                // listener sees the data first.
                onEvent.invoke(SubmitEvent(title, firstListState.getValue() as List<*>, secondListState.getValue() as List<*>))
                onEvent.invoke(CloseEvent)
                return unit
            }
            7 -> {
                val target = first as String?
                val opener = second as Function2<Context, String, Unit>
                val context = third as Context
                val errorMessage = fourth as String
                try {
                    // A null target shows the error message instead of calling the opener;
                    // duration 1 is Toast.LENGTH_LONG.
                    if (target != null) {
                        opener.invoke(context, target)
                    } else {
                        Toast.makeText(context, errorMessage, 1).show()
                    }
                } catch (error: ActivityNotFoundException) {
                    error.printStackTrace()
                    Toast.makeText(context, errorMessage, 1).show()
                }
                return unit
            }
            8 -> {
                val onEvent = first as Function1<Any?, Unit>
                val scope = second as CoroutineScope
                val holder = third as StateHolder
                val handle = fourth as LayoutHandle
                // Runs nothing itself; hands the listener a ScopedCallback bundling scope, holder
                // and handle.
                onEvent.invoke(ScopedCallback(scope, holder, handle, 25))
                return unit
            }
            9 -> {
                val channelType = first as String
                val channelId = second as String
                val filter = third as FilterObject
                val sort = fourth as QuerySortByField
                // Folds channelType offset by a fixed constant, then channelId, 0 and 30 through
                // HashUtils; filter and sort hashes follow, each step times 31, and 1 is added to
                // give the boxed Int result.
                val seed = HashUtils.mix(30, HashUtils.mix(0, HashUtils.mixString(channelId, (channelType.hashCode() + 1947320015) * 31, 31), 31), 31)
                val partial = (filter.hashCode() + seed) * 31
                return (sort.hashCode() + partial) * 31 + 1
            }
            10 -> {
                val chatApi = first as CachingChatApi
                val key = second as String
                val id = third as String
                val params = fourth as ChatClientApiHolder
                // Returns whatever the caching API's delegate loads for key, id and params.
                return chatApi.delegate.load(key, id, params)
            }
            // Kind 11 and all unmatched kinds pass the cast slots to static Braze helpers; the
            // Braze instance is first here and second in the fallback.
            11 -> return Braze.y1(first as Braze, second as String, third as BrazeProperties, fourth as BrazeProperties)
            else -> return Braze.G0(first as String, second as Braze, third as String, fourth as String)
        }
    }
}
