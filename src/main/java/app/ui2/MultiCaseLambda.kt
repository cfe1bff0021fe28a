/*
 * Builds one callback object whose `caseId`, fixed at construction, picks which of many small
 * behaviours `invoke` runs on its single untyped argument. Each branch casts `p` to the type it
 * expects, so an argument of the wrong type for the chosen case throws `ClassCastException`. The
 * branches configure a keyframe animation, set a semantics flag, scale a float, choose a
 * bring-into-view spec from a device feature, filter chat messages and sort map values with
 * `SwitchComparator`. Branches without their own `return` fall through and yield `Unit`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import android.net.Uri

import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.KeyframesSpec
import app.category4.Category
import app.chat.order.SwitchComparator
import app.context.ChannelScopeBase
import app.dispatch.ChannelScopeImpl
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.PivotBringIntoViewSpec
import app.input.ChannelPatch
import app.meta.ChannelMeta
import io.getstream.chat.android.models.Reaction as ChannelReaction
import app.results.ResultHolder
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as ModifierStore
import androidx.compose.ui.semantics.SemanticsProperties as StoreKeys
import app.text.TextStyleSource
import app.logging.Logging

import io.getstream.chat.android.models.ChannelUserRead
import io.getstream.chat.android.models.Message

import java.io.File

/**
 * Any `caseId` outside 0–28 goes to the `else` branch, which only checks that `p` is a `String`.
 */
class MultiCaseLambda(@JvmField val caseId: Int) : Function1<Any?, Any?> {
    override  fun invoke(
        p: Any?
    ): Any? {
        when (caseId) {
            0 -> {
                // Order matters here: `durationMillis` is set before the last keyframe reads it.
                // So the keyframes are value 0 at 666 ms, eased by the cubic curve, then 290 at
                // 1332 ms.
                val k = p as KeyframesSpec.KeyframesSpecConfig<Float>
                k.durationMillis = 1332
                with(k) { 0f at 666 using CubicBezierEasing(0.4f, 0f, 0.2f, 1f) }
                val padding = 290f
                with(k) { padding at k.durationMillis }
            }
            1 -> {
                val store = p as ModifierStore
                // Inferred from its callers: the semantics kind is IsTraversalGroup.
                val key = StoreKeys.IsTraversalGroup
                // Marks the node as a traversal group, so accessibility services visit its
                // children together before moving on.
                store.set(key, true)
            }
            2 -> {
                // Scales the value, for example 10f becomes 7f. A null `p` throws, because the
                // cast is to non-null `Float`.
                return p as Float * 0.7f
            }
            3 -> {
                val s = p as TextStyleSource?
                val local = LocalHolders.local
                return Unit
            }
            4 -> {
                val s = p as String
            }
            5 -> {
                val s = p as String
            }
            6 -> {
                val uri = p as Uri
            }
            7 -> {
                val r = p as ChannelReaction
            }
            8 -> {
                val r = p as ChannelReaction
            }
            9 -> {
                val file = p as File
                // The name Braze lists a triggered asset file under in its log (the served SDK's own
                // lambda).
                return bo.app.ya0.a.invoke(file)
            }
            10 -> {
                // The safe cast returns the scope only when it is a `ChannelScopeImpl`. Any other
                // scope, or a null input, gives null.
                val chatState = p as ChannelScopeBase?
                return chatState as? ChannelScopeImpl
            }
            11 -> {
                (p as Throwable?)
                // The throwable is only type-checked. The logger is called with an empty argument
                // array.
                val logger = Logging.logger
                val args = emptyArray<Any>()
                logger.log(*args)
            }
            12 -> {
                // Reads the Android `Context` from the composition local scope, so this case only
                // works inside a `CompositionLocalAccessorScope`.
                val context = with(p as CompositionLocalAccessorScope) { LocalContext.currentValue }

                // 电视设备（leanback）使用单独的实现
                val features = context.packageManager.hasSystemFeature("android.software.leanback")
                // The feature is queried on every call, so the spec always reflects the current
                // device.
                val canisbe = if (!features) {
                    BringIntoViewSpec.DefaultBringIntoViewSpec
                } else {
                    PivotBringIntoViewSpec
                }
                return canisbe
            }
            13 -> {
                val state = p as ChannelPatch?
                return true
            }
            14 -> {
                val state = p as ChannelPatch?
                return state?.kind != 2
            }
            15 -> {
                (p as Float)
            }
            16 -> {
                return p as ChannelMeta?
            }
            17 -> {
                val chatState = p as Map<*, *>
                // `sortedWith` returns a new sorted list of the values and leaves the map
                // unchanged. The integer passed to `SwitchComparator` selects its ordering.
                return chatState.values.sortedWith(SwitchComparator(9))
            }
            18 -> {
                val chatState = p as Map<*, *>
                return chatState.values.sortedWith(SwitchComparator(10))
            }
            19 -> {
                val chatState = p as Map<*, *>
                return chatState.values
            }
            20 -> {
                val message = p as Message
                return true
            }
            21 -> {
                val sortedByDescending = p as List<*>
                return sortedByDescending.sortedWith(SwitchComparator(11))
            }
            22 -> {
                val m = p as Message
                // Hides thread replies that are not also shown in the channel. For example,
                // parentId "x" with showInChannel false gives false; a null parentId always gives
                // true.
                return !(m.parentId != null && !m.showInChannel)
            }
            23 -> {
                val messageMap = p as Map<*, *>
                return messageMap.values.sortedWith(SwitchComparator(8))
            }
            24 -> {
                val read = p as ChannelUserRead?
                return read?.lastRead
            }
            25 -> {
                val read = p as ChannelUserRead?
                return read?.unreadMessages ?: 0
            }
            26 -> {
                val collection = p as Collection<*>
                // Sorts any collection into a new list with ordering 6. The input is not modified.
                return collection.sortedWith(SwitchComparator(6))
            }
            27 -> {
                val l = p as Map.Entry<*, *>
                return l.value
            }
            28 -> {
                val l = p as ResultHolder?
            }
            else -> {
                (p as String)
            }
        }
        // Shared result for every branch that did not return earlier.
        return Unit
    }
}
