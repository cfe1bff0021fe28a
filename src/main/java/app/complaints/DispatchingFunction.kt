/*
 * Packs many unrelated two-argument callbacks into one function object. The integer kind picks a
 * branch of invoke, and target is the object that branch works on. Each branch casts target, first
 * and second to the types it expects. It then forwards them to a call, runs composable content
 * through the Composer it receives, or computes a value directly. Two branches scan a set of
 * changed snapshot objects: one records them in a Recomposer and the other forwards the whole set
 * to a channel, while the rest open dialogs, launch activities, compare pairs or read labels.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.complaints

import androidx.compose.ui.geometry.Offset
import androidx.compose.runtime.Composer
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.view.textclassifier.TextClassification
import app.common.CommonComposables
import app.delivery3.UiLambda as DialogResultCallback
import app.compose2.MultiComponent
import app.content.ScreenContent
import app.navigation.ActivityMenuProvider as FragmentMenuProvider
import app.network2.NetworkHolder as SmsDialogHandler
import app.drawer.OrdersFragment as ComposeScreenFragment
import app.category6.VendorListingFragment as SearchResultsFragment
import app.dispatch3.Delegate as CodeDialogHandler
import app.chat.ui4.AttachmentUi as AppTheme
import app.ui.callbacks.VerifyCodeDialog as CodeToSendDialog
import app.ui.callbacks.VerifyCodeDialog2 as VerifyCodeDialog
import androidx.compose.runtime.internal.RememberEventDispatcher
import com.oblera.scm.evrezo.ui.savedsearch.view.save.SaveSearchActivity
import com.oblera.scm.evrezo.ui.searchsuggester.view.SearchSuggesterActivity
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.ReactionSorting
import io.getstream.chat.android.models.User
import app.ui.compose3.o7_2
import androidx.compose.runtime.collection.ScatterSetWrapper
import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.StateObjectImpl
import kotlinx.coroutines.channels.SendChannel
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RecomposerAccess
import androidx.activity.ComponentActivity
import app.chat.attachments.AttachmentActions
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.toComposeRect

/** Two-argument function whose behaviour is selected by [kind]. */
class DispatchingFunction(@JvmField val kind: Int, @JvmField val target: Any?) : (Any?, Any?) -> Any? {

    /**
     * Takes target first and kind last, and drops the middle Int, so DispatchingFunction(x, 0, 3)
     * builds the same object as DispatchingFunction(3, x).
     */
    constructor(target: Any?, ignored: Int, kind: Int) : this(kind, target)

    /**
     * The result is Unit for side-effect branches, and the computed value (Boolean, comparison
     * result, label, spec, Intent or text) for the others.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Every branch casts its inputs up front, so a kind paired with a target or arguments of
        // the wrong type fails with ClassCastException before any work is done.
        return when (kind) {
            0 -> {
                target as MultiComponent
                // Both RectF arguments are converted to Compose rects, so the tests below use
                // Compose Rect geometry.
                val start = (first as RectF).toComposeRect()
                val top = (second as RectF).toComposeRect()
                // With id 24 any overlap counts, otherwise the centre of start must lie inside
                // top; for start (0,0,10,10) and top (8,8,20,20) overlap gives true but the centre
                // (5,5) test gives false.
                when (target.id) {
                    24 -> start.overlaps(top)
                    else -> top.contains(start.center)
                }
            }
            1 -> {
                target as RememberEventDispatcher
                // The Int in first is cast but never used.
                first as Int
                // The three checks are independent, so an object matching more than one type gets
                // each treatment, in this order.
                if (second is androidx.compose.runtime.ComposeNodeLifecycleCallback) {
                    target.releasing(second)
                }
                if (second is RememberObserverHolder) {
                    target.forgetting(second)
                }
                if (second is RecomposeScopeImpl) {
                    second.release()
                }
                Unit
            }
            2 -> {
                target as Recomposer
                val changed = first as Set<*>
                second as androidx.compose.runtime.snapshots.Snapshot?
                val continuation = synchronized(RecomposerAccess.stateLock(target)) {
                    // Changes are recorded only while the Recomposer state compares at or above
                    // Idle; otherwise the locked block yields null. Any continuation it yields is
                    // resumed only after the lock is released.
                    if ((target.currentState.value as Recomposer.State).compareTo(Recomposer.State.Idle) >= 0) {
                        val pendingTasks = RecomposerAccess.snapshotInvalidations(target)
                        if (changed is ScatterSetWrapper<*>) {
                            // Walk the occupied slots of the backing scatter set via its metadata words.
                            val scatterSet = changed.set
                            val elements = scatterSet.elements
                            val metadata = scatterSet.metadata
                            // Each metadata word covers eight slots; with fewer than two words
                            // lastIndex is negative and the scan is skipped entirely.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // A word that fails this mask test is skipped without reading
                                    // any of its eight elements.
                                    if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                                        // For every word before the last, i - lastIndex is
                                        // negative, its inv() has a clear sign bit and count is 8;
                                        // at i == lastIndex the inv() is -1, the shift gives 1 and
                                        // count is 7.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            // Only a byte below 128 marks an element at this
                                            // position; other bytes are passed over.
                                            if ((slot and 0xffL) < 128L) {
                                                // Slot j of word i maps to element index i * 8 + j,
                                                // e.g. word 2, slot 3 is element 19.
                                                val element = elements[(i shl 3) + j]
                                                // State objects are kept only if read with
                                                // ReaderKind(1); anything that is not a
                                                // StateObjectImpl is always kept.
                                                if (element !is StateObjectImpl || element.isReadIn(ReaderKind(1))) {
                                                    pendingTasks.add(element)
                                                }
                                            }
                                            // Shifting by 8 brings the next slot's byte into the
                                            // low bits for the next test.
                                            slot = slot shr 8
                                        }
                                        // A word with fewer than eight slots can only be the last,
                                        // so the scan stops there.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            // Sets that are not scatter-set wrappers are filtered by the same
                            // ReaderKind(1) rule through plain iteration.
                            for (element in changed) {
                                if (element is StateObjectImpl && !element.isReadIn(ReaderKind(1))) {
                                    continue
                                }
                                pendingTasks.add(element)
                            }
                        }
                        // Runs inside the same lock as the additions and yields the value the
                        // block returns: a continuation, or null.
                        RecomposerAccess.deriveStateLocked(target)
                    } else {
                        null
                    }
                }
                // A null result from deriveStateLocked means there is nothing waiting to resume.
                if (continuation != null) {
                    (continuation as kotlin.coroutines.Continuation<Unit>).resumeWith(Result.success(Unit))
                }
                Unit
            }
            3 -> {
                // The whole changed set is forwarded, never individual elements, and only if at
                // least one element qualifies.
                val channel: SendChannel<Any?> = target as kotlinx.coroutines.channels.Channel<Any?>
                val changed = first as Set<*>
                second as androidx.compose.runtime.snapshots.Snapshot?
                if (changed is ScatterSetWrapper<*>) {
                    // Walk the occupied slots of the backing scatter set via its metadata words.
                    val scatterSet = changed.set
                    val elements = scatterSet.elements
                    val metadata = scatterSet.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val element = elements[(i shl 3) + j]
                                        // Here the qualifying read kind is ReaderKind(4), unlike
                                        // the ReaderKind(1) used when recording into the
                                        // Recomposer.
                                        if (element !is StateObjectImpl || element.isReadIn(ReaderKind(4))) {
                                            // trySend does not suspend, and its result is not
                                            // inspected.
                                            channel.trySend(changed)
                                            // Returning on the first qualifying element means the
                                            // set is sent at most once per call.
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                } else if (changed.any { it !is StateObjectImpl || it.isReadIn(ReaderKind(4)) }) {
                    // Non-wrapper sets are checked with any, using the same ReaderKind(4) rule, so
                    // they also send at most once.
                    channel.trySend(changed)
                }
                Unit
            }
            4 -> {
                target as AttachmentActions
                first as Attachment
                second as Float
                // Both casts are passed straight through to b; the call's return value is
                // discarded.
                target.b(first, second)
                Unit
            }
            5 -> {
                target as t80.p_2
                first as Composer
                second as Int

                // second is cast but not forwarded; the last argument is p1.h_2.J(1) whatever
                // second holds.
                p70.i_2.d(target, first, p1.h_2.J(1))
                Unit
            }
            6 -> {
                target as Set<Any>
                first as Composer
                second as Int

                // As in kind 5, second is ignored and p1.h_2.J(1) is passed instead.
                p80.h_2.b(target, first, p1.h_2.J(1))
                Unit
            }
            7 -> {
                target as i40.i_2
                first as Composer
                val changed = second as Int

                // Content is emitted only when shouldExecute accepts the low bits of second; otherwise skipToGroupEnd is
                // called. For example, second 2 passes shouldExecute the arguments false and 0.
                if (first.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Padding is 12 dp at the start and 4 dp at the top, with none at the end or
                    // bottom.
                    val modifier = Modifier.padding(12.0f.dp, 4.0f.dp, 0.0f.dp, 0.0f.dp)
                    // A null g is shown as an empty string rather than skipping the call.
                    o7_2.d(
                        target.g ?: "", modifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        first, 0, 0, 262140
                    )
                } else {
                    first.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                target as ComposeScreenFragment
                first as Composer
                val changed = second as Int

                if (first.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // requireActivity throws if the fragment is not attached to an activity at
                    // this point.
                    val activity: ComponentActivity = target.requireActivity()
                    val provider = FragmentMenuProvider(8, target)
                    val lifecycleOwner = target.viewLifecycleOwner
                    // Binding the provider to the view lifecycle owner ties its registration to
                    // the fragment's view rather than to the fragment itself.
                    activity.addMenuProvider(provider, lifecycleOwner)
                    // The resulting State wraps the view model's uiStateFlow and is handed to
                    // ScreenContent kind 15 with the fragment.
                    val state: State<Any?> = p1.h_2.m(target.viewModel.uiStateFlow, first)
                    // The content lambda is built by x1.d_2.d with a fixed key and then wrapped by
                    // appTheme.
                    AppTheme.appTheme(384, first, x1.d_2.d(867307186, first, ScreenContent(15, target, state)), false)
                } else {
                    first.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                target as v80.b_2
                first as Composer
                second as Int

                // second is cast but unused; the call always receives p1.h_2.J(1).
                v80.b_2.g(target, first, p1.h_2.J(1))
                Unit
            }
            10 -> {
                target as go.p_2
                first as Composer
                second as Int

                go.p_2.b(target, first, p1.h_2.J(1))
                Unit
            }
            11 -> {
                target as rw.c_2
                first as Composer
                val changed = second as Int

                if (first.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Passes target.a plus two nulls; the trailing 0 and 6 are forwarded
                    // unchanged.
                    l1.o_2.n(target.a, null, null, first, 0, 6)
                } else {
                    first.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                target as androidx.compose.foundation.text.selection.TextFieldSelectionManager
                first as Composer
                second as Int

                // Same pattern as kind 14: the composer and p1.h_2.J(1) are passed, and second is
                // dropped.
                s0.o0_2.k(target, first, p1.h_2.J(1))
                Unit
            }
            13 -> {
                // A text drag gesture's onDrag (foundation's detectDragGesturesAfterLongPress with a
                // TextDragObserver): the change, then the drag amount handed to the observer.
                target as androidx.compose.foundation.text.TextDragObserver
                // The pointer change is cast but not used; only the Offset in second reaches
                // onDrag.
                first as androidx.compose.ui.input.pointer.PointerInputChange?
                target.onDrag(second as Offset)
                Unit
            }
            14 -> {
                target as androidx.compose.foundation.text.TextLinkScope
                first as Composer
                second as Int

                s0.o0_2.l(target, first, p1.h_2.J(1))
                Unit
            }
            15 -> {
                // ReaderKind-free path: the ReactionSorting target itself serves as the
                // comparator.
                val comparator = (target as ReactionSorting) as Comparator<Any?>
                val t1 = first as Pair<*, *>
                val t2 = second as Pair<*, *>

                // Only the second component of each pair is compared, so pairs with equal second
                // values compare as 0 whatever their first values are.
                comparator.compare(t1.second, t2.second)
            }
            16 -> {
                target as SearchResultsFragment
                val map = first as HashMap<*, *>
                val count = second as Int

                // The activity is started through the fragment's saveSearchLauncher, so its result
                // returns to that launcher.
                target.saveSearchLauncher.launch(
                    Intent(target.context, SaveSearchActivity::class.java).apply {
                        // The map and the count travel under fixed extra keys; SaveSearchActivity
                        // must read the same keys.
                        putExtra("SEARCH_PARAMETERS", map)
                        putExtra("ADS_COUNT", count)
                    }
                )
                Unit
            }
            17 -> {
                target as Map<*, *>
                first as Composer
                second as Int

                CommonComposables.MapContent(target, first, p1.h_2.J(1))
                Unit
            }
            18 -> {
                target as SearchSuggesterActivity
                first as Composer
                val changed = second as Int

                if (first.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val state: State<Any?> = p1.h_2.m(target.viewModel.state, first)
                    AppTheme.appTheme(384, first, x1.d_2.d(279993194, first, ScreenContent(20, target, state)), false)
                } else {
                    first.skipToGroupEnd()
                }
                Unit
            }
            19 -> {
                target as SmsDialogHandler
                val key = first as String
                val args = second as Bundle

                // Any other key is ignored, as is a bundle without a phone number.
                if (key == "show_sms_dialog") {
                    val phoneNumber = args.getString("bundle_key_phone_number")
                    if (phoneNumber != null) {
                        // target.first must be a FragmentActivity; a different type throws
                        // ClassCastException.
                        val activity = target.first as androidx.fragment.app.FragmentActivity
                        val dialog = VerifyCodeDialog()
                        val arguments = Bundle()
                        arguments.putString("argument_phone_number", phoneNumber)
                        dialog.arguments = arguments
                        dialog.show(activity.supportFragmentManager, VerifyCodeDialog.TAG)
                        // A result posted under "verify_code_dialog" is routed to callback kind 1,
                        // which holds the handler, the number and the dialog.
                        fragmentresults.FragmentResults.listen(dialog, "verify_code_dialog", DialogResultCallback(target, phoneNumber, dialog, 1))
                    }
                }
                Unit
            }
            20 -> {
                target as CodeDialogHandler
                first as String
                val args = second as Bundle

                // Unlike kind 19 the key in first is not checked; the phone number, the code and
                // the activity must all be non-null before a dialog is shown.
                val phoneNumber = args.getString("bundle_key_phone_number")
                if (phoneNumber != null) {
                    val code = args.getString("bundle_key_validation_code")
                    if (code != null) {
                        val activity = target.first as androidx.fragment.app.FragmentActivity?
                        if (activity != null) {
                            val dialog = CodeToSendDialog()
                            val arguments = Bundle()
                            arguments.putString("arguments_phone_number", phoneNumber)
                            arguments.putString("arguments_verification_code", code)
                            dialog.arguments = arguments
                            dialog.show(activity.supportFragmentManager, CodeToSendDialog.TAG)
                            // A result under "code_to_send_dialog" reaches callback kind 2 with
                            // the same handler, number and dialog.
                            fragmentresults.FragmentResults.listen(dialog, "code_to_send_dialog", DialogResultCallback(target, phoneNumber, dialog, 2))
                        }
                    }
                }
                Unit
            }
            21 -> {
                // Returns the target spec unchanged, whatever the two sizes are, including when it
                // is null.
                target as androidx.compose.animation.core.FiniteAnimationSpec<*>?
                first as androidx.compose.ui.unit.IntSize?
                second as androidx.compose.ui.unit.IntSize?
                target
            }
            22 -> {
                target as androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
                first as Composer
                second as Int

                // startReplaceGroup and endReplaceGroup() bracket the read, so the value is read between a matching start
                // and end on first.
                first.startReplaceGroup(666084174)
                // label is read between a matching startReplaceGroup and endReplaceGroup with a
                // fixed key on the composer in first.
                val result = target.label
                first.endReplaceGroup()
                result
            }
            23 -> {
                target as TextClassification
                first as Composer
                second as Int

                first.startReplaceGroup(950061013)
                // A null label becomes the string "null", because toString on a nullable receiver
                // returns "null".
                val result = (target.label as CharSequence?).toString()
                first.endReplaceGroup()
                result
            }
            24 -> {
                target as RemoteAction
                first as Composer
                second as Int

                first.startReplaceGroup(-1376593684)
                // The RemoteAction title is converted to a String inside its own replace group.
                val result = target.title.toString()
                first.endReplaceGroup()
                result
            }
            25 -> {
                target as Context
                first as Message
                second as Channel
                // Both !! operators throw NullPointerException, here if there is no package
                // manager.
                val packageManager = target.packageManager!!
                // Returns the launch Intent for the app's own package; the message and channel
                // arguments are unused.
                packageManager.getLaunchIntentForPackage(target.packageName)!!
            }
            else -> {
                // Every kind not listed above, including negative ones and kinds above 25, lands
                // here.
                target as z50.f_2
                first as User?
                val message = second as Message

                // Returns the message text; the target and the user in first are not used.
                message.text
            }
        }
    }
}
