/*
 * Runs one of about thirty small one-argument actions, picked by the type fixed at construction.
 * Each branch casts its argument to the type it expects. It then either returns a value derived
 * from it, or causes a side effect and returns Unit, or throws. The branches cover window-inset
 * lookup, semantics flags, top-edge clipping, underscore and case rewriting of regex matches, a
 * query map filter, mapping HTTP response codes to registration and status states, and logging
 * those states. No state is kept besides type, and an argument of the wrong type fails with
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui.overlay

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.forms.ErrorLogger as ErrorReporter
import timber.log.Timber
import app.area.LabeledValue as LabeledEntry
import items.SelectableItem
import androidx.compose.foundation.layout.WindowInsetsHolder
import j1.d_2
import java.net.UnknownHostException
import androidx.compose.ui.semantics.SemanticsPropertiesAndroid
import androidx.compose.foundation.lazy.LazyListState
import options.OptionItem
import com.oblera.hungary.signal.SignalHandler as RegistrationService
import com.oblera.hungary.signal.data.UnsuccessfulSubscribeState as RegisterFailed
import com.oblera.hungary.signal.data.SignalSubscribeState as RegisterResult
import com.oblera.hungary.signal.data.SuccessfulSubscribeState as RegisterSucceeded
import com.oblera.hungary.signal.data.UnsuccessfulAnalyticsSendState as StatusFailed
import com.oblera.hungary.signal.data.SuccessfulAnalyticsSendState as StatusSucceeded
import com.oblera.hungary.signal.data.UnsuccessfulUnsubscribeState as UnregisterFailed
import com.oblera.hungary.signal.data.SignalUnsubscribeState as UnregisterResult
import com.oblera.hungary.signal.data.SuccessfulUnsubscribeState as UnregisterSucceeded
import retrofit2.Response
import support.Failures
import app.links.LinkEntry as TrackingEvent

class ActionFunction(
    val type: Int
) : (Any?) -> Any? {

    constructor(service: RegistrationService, type: Int) : this(type)

    /**
     * Any type outside 0 to 28 falls to the else branch, which expects a list of at least two
     * numbers.
     */
    override fun invoke(o: Any?): Any? = when (type) {
        0 -> {
            o as TrackingEvent
            Unit
        }
        1 -> {
            // no argument is accepted here
            if (o == null) {
                // This branch never returns: null throws this message and any other value throws
                // ClassCastException.
                throw NullPointerException("Parameter specified as non-null is null: trackInto")
            }
            throw ClassCastException()
        }
        2 -> (o as SelectableItem).value
        3 -> {
            // drops the w, gsid, distance and price entries
            val entry = o as Map.Entry<*, *>
            // As a predicate this keeps every other key, for example "city" gives true. A key that
            // is not a String never equals these literals, so it also gives true.
            if (entry.key == "w" || entry.key == "gsid" || entry.key == "distance" ||
                entry.key == "min_price" || entry.key == "max_price"
            ) false else true
        }
        4 -> {
            val receiver = o as SemanticsPropertyReceiver
            // Compose then exposes test tags of this subtree as Android resource ids.
            receiver.set(SemanticsPropertiesAndroid.TestTagsAsResourceId, true)
            Unit
        }
        // Types 5 to 9 share this branch and throw whatever Failures.forArgument builds from o.
        5, 6, 7, 8, 9 -> throw Failures.forArgument(o)
        // Types 10 to 13 each pick one inset set from the holder: ime, navigation bars, safe
        // gestures or status bars.
        10 -> (o as WindowInsetsHolder).ime
        11 -> (o as WindowInsetsHolder).navigationBars
        12 -> (o as WindowInsetsHolder).safeGestures
        13 -> (o as WindowInsetsHolder).statusBars
        14 -> {
            o as SemanticsPropertyReceiver
            d_2.a
            Unit
        }
        15 -> {
            // draws the content clipped only at the top edge
            val scope = o as ContentDrawScope
            // Left, right and bottom are pushed to plus or minus Float.MAX_VALUE, so only the top
            // bound at 0 cuts anything, and content drawn above y = 0 is dropped.
            scope.clipRect(-Float.MAX_VALUE, 0f, Float.MAX_VALUE, Float.MAX_VALUE) {
                scope.drawContent()
            }
            Unit
        }
        16 -> {
            val matchResult = o as MatchResult
            // Removes underscores and uppercases what is left, so a match "_b" becomes "B". Type
            // 17 goes the other way and turns "B" into "_B".
            matchResult.value.replace("_", "").uppercase()
        }
        17 -> "_" + (o as MatchResult).value
        18 -> {
            // Success is only logged. Failure is also reported as an Exception whose message is
            // RegisterFailed's simple class name.
            when (o as RegisterResult) {
                is RegisterSucceeded -> {
                    // Timber.tag sets the tag for the next log call on this thread only, so it has
                    // to come right before Timber.d.
                    Timber.tag(RegistrationService::class.java.simpleName)
                    Timber.d(o.toString())
                }
                is RegisterFailed -> {
                    Timber.tag(RegistrationService::class.java.simpleName)
                    Timber.d(o.toString())
                    ErrorReporter.report(Exception(RegisterFailed::class.java.simpleName))
                }
            }
            Unit
        }
        19 -> {
            val error = o as Throwable
            Timber.tag(RegistrationService::class.java.simpleName)
            Timber.d(o.toString())
            // An UnknownHostException is logged but not reported. Every other error is reported
            // under RegisterFailed's name.
            if (error !is UnknownHostException) {
                ErrorReporter.report(Exception(RegisterFailed::class.java.simpleName))
            }
            Unit
        }
        20 -> {
            // Same pattern as type 18, applied to unregister results.
            when (o as UnregisterResult) {
                is UnregisterSucceeded -> {
                    Timber.tag(RegistrationService::class.java.simpleName)
                    Timber.d(o.toString())
                }
                is UnregisterFailed -> {
                    Timber.tag(RegistrationService::class.java.simpleName)
                    Timber.d(o.toString())
                    ErrorReporter.report(Exception(UnregisterFailed::class.java.simpleName))
                }
            }
            Unit
        }
        21 -> {
            val error = o as Throwable
            Timber.tag(RegistrationService::class.java.simpleName)
            Timber.d(o.toString())
            // Same rule as type 19, but the report uses UnregisterFailed's name.
            if (error !is UnknownHostException) {
                ErrorReporter.report(Exception(UnregisterFailed::class.java.simpleName))
            }
            Unit
        }
        22 -> (o as OptionItem).value
        23 -> (o as LabeledEntry).value
        // Keeps only the first character, uppercased: "hello" gives "H", and an empty string stays
        // empty.
        24 -> (o as String).take(1).uppercase()
        // Only code 200 counts as success, so 201 or 204 map to the failed state. Types 26 and 27
        // use the same rule.
        25 -> if ((o as Response<*>).code() == 200) RegisterSucceeded else RegisterFailed
        26 -> if ((o as Response<*>).code() == 200) UnregisterSucceeded else UnregisterFailed
        27 -> if ((o as Response<*>).code() == 200) StatusSucceeded else StatusFailed
        28 -> {
            // The cast only checks that o is an Int, then the branch returns null.
            o as Int
            null
        }
        else -> {
            val list = o as List<*>
            // The first element becomes the first visible item index and the second the scroll
            // offset, so [3, 40] restores item 3 scrolled by 40. A shorter list throws
            // IndexOutOfBoundsException.
            LazyListState((list[0] as Number).toInt(), (list[1] as Number).toInt())
        }
    }
}
