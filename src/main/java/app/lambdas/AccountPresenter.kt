/*
 * Packs many unrelated no-argument callbacks into one function object: the kind number picks a
 * branch of invoke, and the two stored values are cast back to whatever that branch expects.
 * Branches forward a stored value to a stored callback, launch coroutines, register lifecycle
 * observers, build grid or state holders, hand HTTP/2 events to a connection's listener, walk a
 * scatter set's slots, or build log message strings. Most branches return Unit. Branch 0 returns
 * true, and some branches return the value they build. A kind paired with values of the wrong
 * types fails with ClassCastException only when invoked, not when constructed.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import androidx.lifecycle.lifecycleScope
import android.content.Context
import android.content.Intent

import com.braze.models.inappmessage.IInAppMessageZippedAssetHtml
import com.braze.push.BrazePushReceiver
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer

import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Attachment

import app.actions.ActionEvent
import java.util.concurrent.atomic.AtomicInteger as AtomicCounter
import channel.viewmodel.ChannelViewModel
import androidx.collection.ScatterSet as MapHolder
import app.ui.compose.ActivityLauncher
import app.coroutines.CoroutineScope
import app.coroutines.CoroutineHelpers
import app.complaint3.ComplaintActionEvent
import androidx.compose.ui.text.AnnotatedString as ComplaintContent
import androidx.compose.ui.text.LinkAnnotation.Clickable as ComplaintEventCallback
import androidx.compose.ui.text.LinkAnnotation as ComplaintEventState
import androidx.compose.ui.text.LinkAnnotation.Url as ComplaintEventUrl
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap as CreationState
import androidx.compose.runtime.State as StateFlowHolder
import androidx.compose.ui.text.input.TextFieldValue as TextFieldState
import app.gallery.GalleryPreviewTask
import app.drawing.ObjectHolder
import l70.a_2 as IconEntry
import app.attachment.type.FilesAttachmentType as ImageItem
import coil3.gif.AnimatedImageDecoder as ImageSourceHolder
import app.dispatch2.LibraryPrivates
import app.interop.LibraryBlocks
import androidx.compose.ui.platform.AndroidUriHandler as IntentStarter
import app.layer.SourceLayer
import app.lifecycle.LifecycleObserverHolder
import app.location.search.LocationSearchUiState
import app.orders2.MyOrderAction
import app.pricefilter.PriceRange
import app.lambdas.TaskRunner
import g90.a_2 as TaskRunnerState
import kotlin.jvm.functions.Function1 as Collector
import androidx.compose.runtime.MutableState as MutableState2
import app.lifecycle.c
import kotlin.jvm.functions.Function0 as PendingCallback
import androidx.compose.runtime.State as StateHolderRef
import androidx.compose.foundation.lazy.grid.LazyGridState as ScrollHolder
import androidx.compose.foundation.lazy.grid.LazyGridAccess
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent as ScrollStateValue
import app.selection.SelectionEvent
import connection.ConnectionState as CreationStateHolder
import app.util.collections.CollectionSizes
import app.util.collections.EmptyMap
import app.ui.compose4.SaveableStateHolder
import androidx.compose.foundation.text.TextLinkScope as RestoredState
import app.area.LabeledValue
import androidx.compose.ui.text.AnnotatedString.Range as ComplaintsFileHolder
import app.dispatch3.SharedHandler

import java.util.ArrayList

import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2ConnectionAccess
import androidx.compose.foundation.text.TextLinkScopeAccess
import okhttp3.internal.http2.Http2Stream

class AccountPresenter : () -> Any? {
    /**
     * Selects the branch in invoke. Kinds 0 to 28 have their own branches, and any other value
     * falls to the push-handling message branch, which casts first to String and second to Intent.
     */
    val kind: Int
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Branch 1 only invokes the function stored in second, so the function passed as third is what
     * runs when kind 1 is invoked.
     */
    constructor(first: Function1<Any?, Any?>, second: ChannelViewModel, third: Function0<Any?>) {
        this.kind = 1
        this.first = first
        this.second = third
    }

    /**
     * Fixes kind 26, which opens or dispatches the link annotation held by the range through the
     * given URI handler.
     */
    internal constructor(first: RestoredState?, second: ComplaintsFileHolder<*>, third: IntentStarter) {
        this.kind = 26
        this.first = second
        this.second = third
    }

    override fun invoke(): Any? {
        val mode = kind
        // Never reassigned, so branch 4 passes null as the distance whenever the state has no
        // selected distance.
        var fallback: String? = null
        var index = 0
        val unit = Unit
        val target = first
        val argument = second
        when (mode) {
            0 -> {
                val scope = target as CoroutineScope
                val layer = argument as SourceLayer
                // The launch returns without waiting, so true is returned before the layer's
                // activation runs; the task's mode 0 makes it activate with the default priority.
                CoroutineHelpers.launch(scope, null, {
                    DispatchSuspendTask(layer, 0).run()
                }, 3)
                return true
            }
            1 -> {
                (argument as Function0<Unit>).invoke()
                return unit
            }
            2 -> {
                val callback = target as Function1<Any?, Any?>
                val viewModel = argument as ChannelViewModel
                // Reads votes when the selected item equals the attachment type's shared instance,
                // and the selected options otherwise; both are read as lists of entries.
                val items: Iterable<*> =
                    if (viewModel.selectedItem.value == ImageItem.instance) viewModel.votes.value as List<*>
                    else viewModel.selectedOptions.value as List<*>
                val selected = ArrayList<IconEntry>()
                for (item in items) {
                    val entry = item as IconEntry
                    if (entry.isSelected) {
                        selected.add(entry)
                    }
                }
                val source = viewModel.channelRepository
                // Sized from the selected list; for example, three entries with two selected give
                // a list of their two metadata values, in the original order.
                val values = ArrayList<Any?>(CollectionSizes.sizeOrDefault(selected, 10))
                for (entry in selected) {
                    values.add(entry.attachmentMetaData)
                }
                // The repository converts the gathered metadata into upload attachments, and the
                // callback receives that result, not the raw entries.
                callback.invoke(source.getAttachmentsForUpload(values))
                return unit
            }
            3 -> {
                val holder = target as androidx.compose.runtime.saveable.SaveableStateRegistry
                val content = argument as androidx.compose.runtime.saveable.SaveableStateHolder
                return SaveableStateHolder(holder, EmptyMap, content)
            }
            4 -> {
                val callback = target as Function2<Any?, Any?, Any?>
                val state = argument as LocationSearchUiState
                val location = state.selectedLocation
                val distance = state.selectedDistance
                // For example, a state with a location but no distance calls the callback with
                // that location and null.
                callback.invoke(location, distance?.value ?: fallback)
                return unit
            }
            5 -> {
                (target as ActivityLauncher).launch(argument as Array<String>)
                return unit
            }
            6 -> {
                val owner = target as androidx.lifecycle.LifecycleOwner
                val observer = argument as LifecycleObserverHolder
                owner.lifecycle.c(observer)
                return unit
            }
            7 -> {
                val owner = target as androidx.lifecycle.LifecycleOwner
                val observer = argument as LifecycleObserverHolder
                owner.lifecycle.c(observer)
                return unit
            }
            // The state's value is read only when this runs, so the callback sees the current
            // value, not the value at construction.
            8 -> return (target as Function1<Any?, Any?>).invoke((argument as StateFlowHolder<*>).value)
            9 -> {
                val ref = target as StateHolderRef<*>
                val holder = argument as ScrollHolder
                val value = ref.value as ScrollStateValue
                // Pairs the grid's nearest key range with the interval content read from the
                // reference, and the provider is built from both.
                val creation = CreationState(LazyGridAccess.nearestRange(holder), value)
                return LazyGridAccess.itemProvider(holder, value, creation)
            }
            10 -> {
                // okhttp's reader hands a new stream to the connection's listener; a failing
                // listener closes the stream.
                val stream = argument as Http2Stream
                try {
                    Http2ConnectionAccess.listener(target as Http2Connection).onStream(stream)
                } catch (e: java.io.IOException) {
                    try {
                        // An IOException from closing is dropped, so the listener's failure never
                        // leaves invoke, which still returns Unit.
                        stream.close(okhttp3.internal.http2.ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: java.io.IOException) {
                    }
                }
                return unit
            }
            11 -> {
                // The peer's new settings go to the connection's listener.
                val connection = target as Http2Connection
                Http2ConnectionAccess.listener(connection).onSettings(connection, (argument as kotlin.jvm.internal.Ref.ObjectRef<*>).element as okhttp3.internal.http2.Settings)
                return unit
            }
            12 -> {
                val holder = target as ObjectHolder
                val callback = argument as PendingCallback<*>
                // The counter is read once, so the callback runs only if the count is exactly zero
                // at that moment and is never retried later.
                if ((holder.counter as AtomicCounter).get() == 0) {
                    callback.invoke()
                }
                return unit
            }
            13 -> {
                val map = target as MapHolder<*>
                val collector = argument as Collector<Any?, *>
                val elements = map.elements
                var metadata = map.metadata
                // Metadata ends with one word that is not walked, so fewer than two words give a
                // negative index and nothing is collected.
                val lastIndex = metadata.size - 2
                // Walks the packed metadata words and collects each element whose control byte is below 0x80.
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var word = metadata[group]
                        // A group that fails this bit test holds no slot to collect and is skipped
                        // whole without looking at its bytes.
                        if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                            // Gives 8 slots for groups before the last and 7 for the last; for
                            // example, with three metadata words the last index is 1, group 0
                            // walks 8 slots and group 1 walks 7.
                            val count = 8 - (((group - lastIndex).inv()) ushr 31)
                            for (slot in 0 until count) {
                                if ((0xffL and word) < 128L) {
                                    // Each group covers eight consecutive elements, so slot 3 of
                                    // group 2 is element 19.
                                    collector.invoke(elements[(group shl 3) + slot])
                                }
                                // Shifting moves the next slot's byte into the low eight bits
                                // tested above.
                                word = word shr 8
                            }
                            // Only the last group walks fewer than eight slots, so a short count
                            // means the walk is finished.
                            if (count != 8) {
                                return unit
                            }
                        }
                        if (group == lastIndex) {
                            return unit
                        }
                        group++
                    }
                }
                return unit
            }
            14 -> {
                (target as Function1<Attachment, Unit>).invoke(argument as Attachment)
                return unit
            }
            15 -> {
                // coil-gif's AnimatedImageDecoder.decode step: decodes the source with ImageDecoder
                // (rewriting the GIF frame delays first where needed) and closes decoder and source.
                val holder = target as ImageSourceHolder
                val flag = argument as kotlin.jvm.internal.Ref.BooleanRef
                // Runs the library's private decode lambda by name through reflection, passing the
                // holder and flag; whatever it returns is returned unchanged.
                return LibraryPrivates.call(ImageSourceHolder::class.java, null, "decode\$lambda\$3", holder, flag)
            }
            16 -> {
                (target as Function1<PriceRange, Unit>).invoke(argument as PriceRange)
                return unit
            }
            // Both of these branches return the result of the same static helper, chosen by
            // overload from the type of the second stored value.
            17 -> return com.braze.models.outgoing.event.a_2.b(target as String, argument as com.braze.enums.f_2)
            18 -> return com.braze.models.outgoing.event.a_2.b(target as String, argument as Array<String>)
            19 -> {
                val callback = target as Function1<ComplaintActionEvent, Unit>
                val action = argument as MyOrderAction
                // The order action is wrapped in a complaint action event before it reaches the
                // callback.
                callback.invoke(ComplaintActionEvent(action))
                return unit
            }
            20 -> {
                (target as Function1<Any?, Unit>).invoke((argument as LabeledValue).value)
                return unit
            }
            21 -> {
                val holder = target as CreationStateHolder
                val handler = argument as SharedHandler
                val setup = LambdaDispatcher(29, holder, handler)
                val builder = TaskRunnerState()
                // A kind 29 dispatcher fills the builder, and the runner is built only from what
                // that step set.
                setup.invoke(builder)
                // A builder whose initial value stays unset makes invoke throw instead of
                // returning a runner.
                val initial = builder.a ?: throw IllegalStateException("Initial state must be set!")
                return TaskRunner(initial, builder.b, builder.c)
            }
            22 -> {
                val activity = target as MediaGalleryPreviewActivity
                val attachment = argument as Attachment
                val companion = MediaGalleryPreviewActivity.s
                // The task runs in the activity's lifecycle scope, so it is cancelled with that
                // lifecycle; the job is kept on the activity.
                activity.p = CoroutineHelpers.launch(activity.lifecycleScope, null,
                    GalleryPreviewTask(activity, attachment, null, 0), 3)
                // Cleared right after the launch, before the gallery task has necessarily run.
                activity.X().f0.value = null
                return unit
            }
            // The served preparer's failed-download log message (its package-private lambda).
            23 -> return (LibraryBlocks.construct("com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer\$prepareInAppMessageWithZippedAssetHtml\$5", target as IInAppMessageZippedAssetHtml, argument as String) as () -> Any?)()
            24 -> {
                val newValue = target as TextFieldState
                val state = argument as MutableState2<Any?>
                // A value whose text changed but whose selection and composition match the stored
                // value is not written back.
                if (newValue.selection != (state.value as TextFieldState).selection ||
                    !(newValue.composition == (state.value as TextFieldState).composition)) {
                    state.value = newValue
                }
                return unit
            }
            25 -> {
                val restored = target as RestoredState?
                val content = argument as ComplaintContent?
                // The link scope's annotators restyle its text (TextLinkScope.applyAnnotators).
                // When restored is null the argument comes back unchanged.
                return restored?.let { TextLinkScopeAccess.applyAnnotators(it) } ?: content
            }
            26 -> {
                val holder = target as ComplaintsFileHolder<*>
                val starter = argument as IntentStarter
                val event = holder.item as ComplaintEventState
                // Only URL and clickable annotations are acted on, and any other annotation type
                // is ignored.
                if (event is ComplaintEventUrl) {
                    try {
                        val url = event.url
                        // The handler throws IllegalArgumentException when no app opens the url.
                        starter.openUri(url)
                    } catch (e: IllegalArgumentException) {
                        // a link that cannot be opened is ignored
                    }
                } else if (event is ComplaintEventCallback) {
                    // A clickable link without a listener does nothing.
                    val callback = event.linkInteractionListener
                    callback?.onClick(event)
                }
                return unit
            }
            27 -> {
                (target as Function1<Any?, Unit>).invoke(argument as ActionEvent)
                return unit
            }
            28 -> {
                (target as Function1<SelectionEvent, Unit>).invoke(argument as SelectionEvent)
                return unit
            }
            // BrazePushReceiver's log message for a failed push handling.
            else -> return "Caught exception while performing the push notification handling work. Action: " + (target as String) + " Intent: " + (argument as Intent)
        }
    }
}
