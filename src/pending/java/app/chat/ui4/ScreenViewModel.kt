/*
 * Routes one-argument calls for many unrelated screens through a single Function1: the kind fixed
 * at construction picks a branch in invoke, which casts the stored receiver and the argument to
 * that branch's types and calls into the receiver. Several branches update audio-player
 * presentation state kept in a view model. Each of these reads the current value, logs and drops
 * the event when the state has the wrong type or no item is playing, and otherwise writes back a
 * rebuilt state. Other branches handle key events for text editing, search-filter updates through
 * a retry loop, and image-crop and category activity results. The object itself keeps nothing
 * between calls beyond kind and the constructor values.
 */
package app.chat.ui4

import android.app.DownloadManager
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.x0_2
import com.canhub.cropper.CropImageActivity
import com.oblera.scm.evrezo.ui.insertad.category.view.InsertAdCategoryView
import app.gesture.o0_2
import app.complaint.t1_2
import app.ui.util.u0_2
import io.getstream.chat.android.models.Attachment
import java.io.File
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import s0.b1_2
import app.category6.y0_2

/**
 * Bound function reference shared by several call sites; [kind] selects which target [invoke] calls.
 */
class ScreenViewModel(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.i_2(arity, flags, owner, receiver, name, signature), kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * The result is whatever the chosen branch yields: Unit, the receiver call's return value, or
     * a Boolean for key events. A receiver or argument of the wrong type fails with
     * ClassCastException, and an unlisted kind falls through to the final branch, which behaves
     * like kind 5.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val rcv = receiver as r70.n_2
                // Kind 6 makes the same call.
                rcv.a(p1 as DownloadManager.Request)
            }

            1 -> {
                val params = p1 as h50.g_2
                val viewModel = receiver as qa0.b_2
                // Only a gb0.h_2 state is rewritten; any other state is left as it is.
                when (val state = viewModel.f.value) {
                    is gb0.h_2 -> {
                        val duration = params.b
                        viewModel.e(
                            gb0.h_2.a(
                                state,
                                params.c.takeIf {
                                    // A c of 0 or below keeps the existing state.a, so c = 0
                                    // leaves it unchanged while c = 1500 replaces it with 1500.
                                    it > 0
                                } ?: state.a,
                                true,
                                duration,
                                0,
                                38,
                            ),
                        )
                    }

                    else -> Unit
                }
            }

            2 -> {
                val playbackState = p1 as h50.a_2
                val viewModel = receiver as qa0.b_2
                val log = viewModel.e
                val presentationState = viewModel.f.value

                when (presentationState) {
                    is gb0.h_2 -> {
                        val validator = log.c
                        val tag = log.a
                        val priority = ob0.f_2.DEBUG
                        // The message is only built and sent to log.b when c reports DEBUG enabled
                        // for the tag, so disabled logging costs no string work; the other audio
                        // branches follow the same pattern.
                        if (validator.b(priority, tag)) {
                            log.b.a(priority, tag, "[onAudioStateChanged] playbackState: $playbackState", null)
                        }
                        val ordinal = playbackState.ordinal
                        // Only the enum constants at ordinals 3 and 4 keep presentationState.e;
                        // every other playback state resets it to 0.0f.
                        val elapsedTime = if (ordinal != 3 && ordinal != 4) 0.0f else presentationState.e
                        viewModel.e(
                            gb0.h_2.a(
                                presentationState,
                                0,
                                playbackState == h50.a_2.PLAYING,
                                elapsedTime,
                                0,
                                39,
                            ),
                        )
                    }

                    else -> {
                        val validator = log.c
                        val tag = log.a
                        val priority = ob0.f_2.DEBUG
                        if (validator.b(priority, tag)) {
                            log.b.a(
                                priority,
                                tag,
                                "[onAudioStateChanged] rejected (state is not Overview): $presentationState",
                                null,
                            )
                        }
                    }
                }
                Unit
            }

            3 -> {
                val order = p1 as qw.v_2
                val listModel = receiver as qw.z_2
                // Forwards the order to d on the list model and returns its result.
                listModel.d(order)
            }

            4 -> {
                val rcv = receiver as r6.g_2
                // The values are copied into a list while lock d is held, so iteration happens
                // after the lock is released.
                val downloads = rcv.d.withLock { rcv.c.values.toList() }
                val iterator = downloads.iterator()
                if (iterator.hasNext()) {
                    // Any registered entry fails here with a NullPointerException
                    iterator.next() as r6.m
                    throw NullPointerException()
                }
                Unit
            }

            5 -> {
                val rcv = receiver as xa0.e_2
                rcv.a(p1 as Attachment)
            }

            6 -> {
                val rcv = receiver as r70.n_2
                rcv.a(p1 as DownloadManager.Request)
            }

            7 -> {
                val link = p1 as a40.u
                val view = receiver as rz.e_2
                // C.b turns the link into an intent; when it returns null, no activity is started.
                val intent = view.C.b(link)
                if (intent != null) {
                    view.requireActivity().startActivity(intent)
                }
                Unit
            }

            8 -> {
                // Unwraps the platform KeyEvent; the branch returns true only when the event led
                // to an insertion or a consumed editing command.
                val ev = (p1 as u2.b_2).a
                val rcv = receiver as b1_2
                val preparedSelectionState = rcv.f
                val editable = rcv.d
                var characterEmitted = false
                // First pass: decide whether this event will lead to a character being inserted
                val mapped: s3.a_2? =
                    if (ev.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(ev.unicodeChar)) {
                        val combiner = rcv.i
                        val unicodeChar = ev.unicodeChar
                        // A dead key only stores its accent in the combiner and yields no code
                        // point, so nothing is inserted for this event.
                        val codePoint: Int? = if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                            combiner.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                            null
                        } else {
                            val deadChar = combiner.a
                            // A stored accent is used up by the next printable key whether or not
                            // the two combine.
                            if (deadChar != null) {
                                combiner.a = null
                                // getDeadChar returns 0 when the accent and the key have no
                                // combined form, and then the plain key character is inserted
                                // without the accent.
                                KeyCharacterMap.getDeadChar(deadChar, unicodeChar).takeIf { it != 0 } ?: unicodeChar
                            } else {
                                unicodeChar
                            }
                        }
                        // The code point becomes a one-character string; appendCodePoint also
                        // handles characters outside the 16-bit range.
                        codePoint?.let {
                            s3.a_2(StringBuilder().appendCodePoint(it).toString(), 1)
                        }
                    } else {
                        null
                    }

                if (mapped != null) {
                    // When the field is not editable the character is dropped and the branch
                    // returns false.
                    if (editable) {
                        rcv.a(u0_2.G(mapped))
                        // Clearing the prepared selection state makes the next selection command
                        // start fresh after typing.
                        preparedSelectionState.a = null
                        characterEmitted = true
                    }
                } else if (u2.c_2.c(ev) == 2) {
                    // Reached for up events, control characters, dead keys and non-editable fields
                    // alike, as long as u2.c_2.c classifies the event as 2. An action whose a flag
                    // is true is run only on editable content.
                    val action = rcv.j.a(ev)
                    if (action != null && (!action.a || editable)) {
                        val consumed = Ref.BooleanRef()
                        // consumed starts as true and is handed to the command, and whatever it
                        // holds afterwards becomes the return value.
                        consumed.element = true
                        val command = a2.j_2(action, rcv, consumed, 28)
                        val newValue = rcv.c
                        // The selection helper is built over the current value c, so the command
                        // changes a working copy rather than c itself.
                        val newSelection = o0_2(newValue, rcv.g, rcv.a.d(), preparedSelectionState)
                        command.invoke(newSelection)
                        // k is invoked only when either selection end moved, so a command that
                        // leaves both ends in place sends no update.
                        if (newSelection.f != newValue.b || newSelection.g != newValue.a) {
                            rcv.k.invoke(s3.v_2.b(newValue, newSelection.g, newSelection.f, 4))
                        }
                        // The flag on h is set after any matching command, including one that did
                        // not move the selection.
                        rcv.h?.e = true
                        characterEmitted = consumed.element
                    }
                }

                characterEmitted
            }

            9 -> {
                val value = p1 as Number
                val toolbarState = receiver as t1_2
                // Converting through Number accepts Int, Long or Double arguments alike; kind 10
                // does the same.
                toolbarState.a(value.toFloat())
            }

            10 -> {
                val rcv = receiver as t1_2
                val v = p1 as Number
                rcv.a(v.toFloat())
            }

            11 -> {
                val rcv = receiver as sz.h_2
                rcv.l2(p1 as y0_2)
            }

            12 -> {
                val rcv = receiver as z00.m
                // Kind 13 makes the same call.
                rcv.g2(p1 as z10.b0_2)
            }

            13 -> {
                val rcv = receiver as z00.m
                rcv.g2(p1 as z10.b0_2)
            }

            14 -> {
                val searchInDescription = p1 as Boolean
                val rcv = receiver as t10.e_2
                val state = rcv.c0
                // Reads the value and retries until g accepts the old and new pair, so an update
                // made elsewhere between the read and the write is not overwritten; only the
                // search-in-description flag changes.
                do {
                    val old = state.value
                } while (!state.g(old, u10.d_2.a(old, null, null, null, null, searchInDescription, 31)))
                Unit
            }

            15 -> {
                val query = p1 as String
                val rcv = receiver as t10.e_2
                val state = rcv.c0
                do {
                    val old = state.value
                } while (!state.g(old, u10.d_2.a(old, null, query, null, null, false, 61)))
                // e0 receives the query after the state holds it.
                rcv.e0.i(null, query)

                // Only short queries launch t10.a_2 through eg0.c0_2.B: "ab" does, while "abc" or
                // any longer text skips it.
                if (query.length < 3) {
                    eg0.c0_2.B(x0_2.i(rcv), null, t10.a_2(rcv, null), 3)
                }
                Unit
            }

            16 -> {
                val result = p1 as vc.m

                val rcv = receiver as CropImageActivity

                when (result.ordinal) {
                    0 -> {
                        // createTempFile puts a file with a unique name in the activity's cache
                        // directory.
                        val imagePath = File.createTempFile(
                            /* prefix = */ "tmp_image_file",
                            /* suffix = */ ".png",
                            /* directory = */ rcv.cacheDir,
                        )

                        imagePath.createNewFile()
                        // The file is deleted when the JVM exits.
                        imagePath.deleteOnExit()
                        val uri = fd.c_2.q(rcv, imagePath)
                        // The uri is stored in s before u.a receives it, so it can be read again
                        // when the capture result comes back.
                        rcv.s = uri
                        rcv.u.a(uri)
                    }

                    // The MIME pattern limits the picker to image types.
                    1 -> rcv.t.a("image/*")
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            17 -> {
                val result: i.a_2 = p1 as i.a_2

                val rcv = receiver as InsertAdCategoryView

                // A result code of -1, Activity.RESULT_OK on Android, reads the "CATEGORY" extra;
                // any other code, missing data or a missing extra does nothing.
                when (result.a) {
                    -1 -> result.b?.getParcelableExtra<mp.a_2>("CATEGORY")
                        ?.let { category ->
                            rcv.presenter.G(category.a)
                        }
                }
                Unit
            }

            18 -> {
                val result: i.a_2 = p1 as i.a_2

                val rcv = receiver as InsertAdCategoryView

                val data = result.b
                // Like kind 17, except that after the category is applied an
                // "ad_parameters_visible" event is pushed to presenter.e.a.
                if (result.a == -1 && data != null) {
                    data.getParcelableExtra<mp.a_2>("CATEGORY")
                        ?.let { category ->
                            val suggestions = data.getParcelableExtra<mp.c_2>("CATEGORY_SUGGESTIONS")
                            rcv.presenter.G(category.a)
                            rcv.presenter.e.a.onNext(qx.f_2("ad_parameters_visible", null, 6))
                        }
                }
                Unit
            }

            19 -> {
                val continuation = p1 as ad0.e_2<Any?>
                val rcv = receiver as ma0.a0_2
                // Passes the continuation to c on the receiver and returns its result.
                rcv.c(continuation)
            }

            20 -> {
                val state = p1 as h50.a_2
                val viewModel = receiver as wa0.a_2
                val presentationState = viewModel.d.value

                // A playing id of -1 means no item is active, so the event is only logged at
                // VERBOSE priority.
                if (presentationState.a.a == -1) {
                    val log = viewModel.a()
                    val validator = log.c
                    val tag = log.a
                    val priority = ob0.f_2.VERBOSE
                    if (validator.b(priority, tag)) {
                        log.b.a(priority, tag, "[onAudioStateChanged] rejected (no playingId)", null)
                    }
                } else {
                    val log = viewModel.a()
                    val validator = log.c
                    val tag = log.a
                    val priority = ob0.f_2.DEBUG
                    if (validator.b(priority, tag)) {
                        log.b.a(priority, tag, "[onAudioStateChanged] playbackState: $state", null)
                    }
                    // The rebuilt audio data keeps the current item, marks it loading or playing
                    // from the new state, and carries over presentationState.b unchanged.
                    viewModel.c(
                        hb0.b_2.a(
                            hb0.a_2.a(
                                presentationState.a,
                                0.0f,
                                0.0f,
                                0,
                                0,
                                state == h50.a_2.LOADING,
                                state == h50.a_2.PLAYING,
                                false,
                                639,
                            ),
                            presentationState.b,
                        ),
                    )
                }
                Unit
            }

            21 -> {
                val params = p1 as h50.g_2

                val viewModel = receiver as wa0.a_2

                val presentationState = viewModel.d.value

                val audioControllerViewData = presentationState.a
                // Progress for no active item (id -1) is dropped.
                if (audioControllerViewData.a == -1) {
                    val log = viewModel.a()
                    val validator = log.c
                    val tag = log.a
                    val priority = ob0.f_2.VERBOSE
                    if (validator.b(priority, tag)) {
                        log.b.a(priority, tag, "[onAudioPlayingProgress] rejected (no playingId)", null)
                    }
                } else {
                    // New progress values come from params b, a and c, and the item is marked as
                    // playing.
                    val newAudioControllerViewData = hb0.a_2.a(
                        audioControllerViewData,
                        0.0f,
                        params.b,
                        params.a,
                        params.c,
                        false,
                        true,
                        false,
                        667,
                    )

                    var fullRangeProgress = presentationState.b
                    val playingId = presentationState.a.a
                    // Copy the map without the entry of the playing item, if it has one
                    if (fullRangeProgress.b(playingId) >= 0) {
                        // The copy starts as an empty map built from e, and every entry except the
                        // playing item's is added back.
                        val remaining = y.v_2(fullRangeProgress.e)
                        val keys = fullRangeProgress.b
                        val values = fullRangeProgress.c
                        val metadata = fullRangeProgress.a
                        // Each metadata long holds eight one-byte slot markers; with three longs,
                        // groups 0 and 1 are scanned.
                        val lastGroup = metadata.size - 2
                        if (lastGroup >= 0) {
                            var group = 0
                            while (true) {
                                var slots = metadata[group]
                                // Skip groups in which every slot is empty or deleted
                                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Equals 8 for every group before the last and 7 for the last:
                                    // for group 1 with lastGroup 1 the difference is 0, its
                                    // inverse is -1, and the unsigned shift gives 1.
                                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                    for (slot in 0 until slotCount) {
                                        // A marker byte below 0x80 marks an occupied slot; other
                                        // values are skipped.
                                        if ((slots and 0xffL) < 0x80L) {
                                            // Group 2, slot 3 gives index 19 in the key and value
                                            // arrays.
                                            val index = (group shl 3) + slot
                                            val key = keys[index]
                                            val value = values[index]
                                            if (key != playingId) {
                                                remaining.d(key, value)
                                            }
                                        }
                                        // Shifts the next slot's marker byte into the low eight
                                        // bits.
                                        slots = slots shr 8
                                    }
                                    // A short slot count is only produced by the last group, so
                                    // the scan ends there.
                                    if (slotCount != 8) {
                                        break
                                    }
                                }
                                if (group == lastGroup) {
                                    break
                                }
                                group++
                            }
                        }
                        fullRangeProgress = remaining
                    }

                    // Writes the new audio data together with the map, now without the playing
                    // item's entry when it had one.
                    viewModel.c(hb0.b_2.a(newAudioControllerViewData, fullRangeProgress))
                }
                Unit
            }

            22 -> {
                // Any numeric speed is accepted and converted to Float.
                val playbackSpeed = (p1 as Number).toFloat()
                val viewModel = receiver as wa0.a_2
                val presentationState = viewModel.d.value

                // Speed changes without a playing item are only logged.
                if (presentationState.a.a == -1) {
                    val log = viewModel.a()
                    val validator = log.c
                    val tag = log.a
                    val priority = ob0.f_2.VERBOSE
                    if (validator.b(priority, tag)) {
                        log.b.a(priority, tag, "[onAudioPlayingSpeed] rejected (no playingId)", null)
                    }
                } else {
                    val log = viewModel.a()
                    val validator = log.c
                    val tag = log.a
                    val priority = ob0.f_2.DEBUG
                    if (validator.b(priority, tag)) {
                        log.b.a(
                            priority,
                            tag,
                            "[onAudioPlayingSpeed] speed: $playbackSpeed, state: ${presentationState.b()}",
                            null,
                        )
                    }
                    // The stored speed comes from the event; the rest of the item is rebuilt from
                    // presentationState.a, and b is kept.
                    viewModel.c(
                        hb0.b_2.a(
                            hb0.a_2.a(
                                presentationState.a,
                                playbackSpeed,
                                0.0f,
                                0,
                                0,
                                false,
                                false,
                                false,
                                1021,
                            ),
                            presentationState.b,
                        ),
                    )
                }
                Unit
            }

            23 -> {
                val url = (p1 as j2.c_2).a
                val rcv = receiver as y0.g_2
                // The lookup may return null, and then no coroutine is launched.
                val viewModel = c3.l_2.h(rcv, z0.f_2.a) as z0.e_2?
                if (viewModel != null) {
                    val newTypedState = y0.f_2(rcv, url)
                    // The coroutine gets the receiver, url, found view model and the freshly built
                    // typed state.
                    eg0.c0_2.B(rcv.E0(), null, d0.b_2(rcv, url, viewModel, newTypedState, null), 3)
                }
                Unit
            }

            24 -> {
                val listener = p1 as kotlin.jvm.functions.Function1<*, *>
                val rcv = receiver as u0.a_2
                val bus = rcv.b
                // Hands the listener to a on the receiver's b and returns its result.
                bus.a(listener)
            }

            25 -> {
                p1 as String
                // Returns whatever xc0.l_2.T gives for the string and the array receiver; kinds 27
                // and 28 make the same call.
                xc0.l_2.T(p1, receiver as Array<Any?>)
            }

            26 -> {
                // Returns whether the set receiver contains the string.
                p1 as String
                (receiver as Set<*>).contains(p1)
            }

            27 -> {
                p1 as String

                xc0.l_2.T(p1, receiver as Array<Any?>)
            }

            28 -> {
                p1 as String

                xc0.l_2.T(p1, receiver as Array<Any?>)
            }

            else -> {
                // Every kind not listed above ends here and forwards the argument as an
                // Attachment.
                val rcv = receiver as xa0.e_2
                rcv.a(p1 as Attachment)
            }
        }
    }
}
