/*
 * Bundles many unrelated deferred actions behind one Function0. The kind fixed at construction
 * selects a branch of invoke, and that branch casts the two stored operands to the types it needs.
 * Some branches return a computed value, such as a Boolean match, a rate or a packed offset. The
 * rest run side effects, such as launching coroutines, resetting reorder state or forwarding to a
 * callback, and return Unit. A type mismatch surfaces as ClassCastException only when invoke runs,
 * and the secondary constructors fix kinds 18 and 27.
 */
package app.braze

import app.chat.sync.AccountLoadCoroutine
import app.chat.sync.AccountViewModel
import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import channels.ChannelListEntry
import com.braze.support.BrazeImageUtils
import com.braze.support.IntentUtils
import com.braze.support.WebContentUtils
import delivery.DeliveryOption
import io.getstream.chat.android.client.api2.model.requests.QueryChannelsRequest
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.User
import java.io.File
import java.net.URL
import kotlin.jvm.internal.f0_2
import orders.OrderItem
import orders.OrderItemEvent
import app.parcel.DeliveryProvider

class DelegatingInvoker(val kind: Int, val first: Any?, val second: Any?) : Function0<Any?> {
    constructor(scope: eg0.a0_2, block: suspend () -> Unit) : this(18, scope, block)
    /**
     * The arguments are stored swapped, uri in first and the callback in second, because kind 27
     * calls second with first.
     */
    constructor(onResult: (Uri) -> Unit, uri: Uri) : this(27, uri, onResult)

    override fun invoke(): Any? =
        when (kind) {
            0 -> BrazeImageUtils.b(first as Uri, second as BitmapFactory.Options)
            1 -> BrazeImageUtils.t(first as URL, second as BitmapFactory.Options)
            2 -> BrazeImageUtils.j(first as String, second as Exception)
            3 -> IntentUtils.b(first as ComponentName, second as Intent)
            4 -> WebContentUtils.j(first as File, second as String)
            5 -> (first as ag0.l_2).a(second as CharSequence)
            6 -> {
                val reorderState = (first as ai0.l_2).a
                val onComplete = second as () -> Any?
                val draggingItem = reorderState.d()
                val draggingKey = reorderState.j
                val restOffset = if (draggingItem != null) a4.j_2(draggingItem.b()) else null

                if (reorderState.d()?.a() != null) {
                    // r copies the key's value here because the key is set to null a few lines
                    // later.
                    reorderState.r.value = draggingKey.value
                    val target = reorderState.e()
                    eg0.c0_2.B(reorderState.b, null, ai0.y_2(reorderState, target, null, 0), 3)
                }

                reorderState.l.value = j2.c_2(0L)
                draggingKey.value = null
                reorderState.m_2.value = a4.j_2(restOffset?.a ?: 0L)
                val scroller = reorderState.f
                eg0.c0_2.B(scroller.b, null, ai0.i0_2(scroller, null, 1), 3)
                reorderState.n.value = null
                reorderState.o.value = null
                // onComplete runs last, after every state field has been reset and both coroutines
                // have been launched.
                onComplete()
                Unit
            }
            // Returns a Boolean: whether first equals the value currently held in j.
            7 -> first == (second as ai0.c0_2).j.value
            // Divides the provider's result by durationState over 1000: a result of 50 with a
            // duration of 500 gives 50 / 0.5 = 100. Float division means a duration of 0 yields
            // Infinity or NaN instead of throwing.
            8 -> {
                val valueProvider = first as p1.u0_2<*>
                val durationState = second as p1.u0_2<*>
                ((valueProvider.value as () -> Any?).invoke() as Number).toFloat() /
                    ((durationState.value as Number).toFloat() / 1000.0f)
            }
            9 -> {
                (first as gg0.l_2).i(second)
                Unit
            }
            10 -> com.braze.communication.dust.i_2.a(first as f0_2?, second as f0_2?)
            11 -> com.braze.support.delegates.a_2.a(first, second as rd0.y_2)
            12 -> {
                (first as (User?) -> Any?).invoke((second as p1.r2_2<*>).value as User?)
                Unit
            }
            13 -> {
                // Looks up the group whose node or slot holds `second` and collects its path.
                val composer = (first as c2.e_2).a
                val slotTable = composer.c
                val reader = slotTable.e()
                var location: c2.j_2? = null
                var group = 0
                try {
                    // Groups are scanned in index order, and the first match ends both loops;
                    // within a group the node is checked before any slot, so a node match wins.
                    groups@ while (group < slotTable.b) {
                        if (reader.l(group)) {
                            val node = reader.n(group)
                            // Matching uses identity rather than equals, and it also accepts an
                            // x1_2 whose a field is the target.
                            if (node === second || (node as? p1.x1_2)?.a === second) {
                                location = c2.j_2(group, null)
                                break@groups
                            }
                        }
                        val groupInfo = reader.b
                        val slotStart = p1.g2_2.c(groupInfo, group)
                        val next = group + 1
                        // The slot count is the value at offset 4 of the next group's five-int
                        // record, or reader.e for the last group, minus slotStart: values of 13
                        // and 10 give slots 0 to 2.
                        val slotCount = (if (next < reader.c) groupInfo[next * 5 + 4] else reader.e) - slotStart
                        var slot = 0
                        while (slot < slotCount) {
                            val data = reader.h(group, slot)
                            if (data === second || (data as? p1.x1_2)?.a === second) {
                                location = c2.j_2(group, slot)
                                break@groups
                            }
                            slot++
                        }
                        group = next
                    }
                } finally {
                    reader.c()
                }
                // Without a match the list is xc0.t_2.a. With a match, a second reader builds the
                // path and is closed the same way, and T0 joins that path with composer.I().
                val list = if (location != null) {
                    val groupIndex = location.a
                    val slotIndex = location.b
                    val pathReader = slotTable.e()
                    val path = try {
                        fd.c_2.y(pathReader, groupIndex, slotIndex)
                    } finally {
                        pathReader.c()
                    }
                    xc0.o_2.T0(path, composer.I())
                } else {
                    xc0.t_2.a
                }
                c2.a_2(list)
            }
            14 -> {
                val api = first as c50.g_2
                val request = second as QueryChannelsRequest
                tb0.f_2.e(
                    api.i.queryChannels(api.G(), request),
                    a2.c_2(17, api),
                )
            }
            15 -> com.braze.triggers.actions.g_2.a(
                first as com.braze.triggers.actions.g_2,
                second as com.braze.triggers.events.b_2
            )
            16 -> {
                val node = first as d0.p_2
                val scope = second as c3.j0_2
                node.w = node.r.a(scope.a.d(), scope.layoutDirection, scope)
                Unit
            }
            17 -> {
                (first as f0_2).a = c3.l_2.h(second as d0.r0_2, a3.f1.a)
                Unit
            }
            18 -> {
                eg0.c0_2.B(
                    first as eg0.a0_2, null,
                    ai0.v_2(second as suspend () -> Unit, null), 1
                )
                Unit
            }
            19 -> {
                val manager = first as d1.y0_2
                val magnifierSize = ((second as p1.u0_2<*>).value as a4.l_2).a
                val position = manager.i()
                // Packed NaN/NaN offset unless a center can be computed below.
                var center = 9205357640488583168L
                // center keeps its default when there is no position, when the text is missing or
                // empty, or when any holder below is null.
                if (position != null) {
                    val positionPacked = position.a
                    val text = manager.m()
                    if (text != null && text.b.length != 0) {
                        val handle = manager.q.value as s0.f0_2?
                        val mapped = if (handle == null) -1 else d1.a1_2.`$SwitchMap$s0$f0_2`[handle.ordinal]
                        // A null handle maps to -1 and keeps the default. A mapped value of 1 or 2
                        // takes the high 32 bits of n().b, 3 takes the low 32 bits, and any other
                        // value throws.
                        if (mapped != -1) {
                            val selectionEdge = if (mapped != 1 && mapped != 2) {
                                if (mapped != 3) {
                                    throw androidx.fragment.app.i0_2(0, 0)
                                }
                                manager.n().b and 0xffffffffL
                            } else {
                                manager.n().b shr 32
                            }
                            val rawOffset = selectionEdge.toInt()
                            val layoutHolder = manager.d
                            if (layoutHolder != null) {
                                val layout = layoutHolder.d()
                                if (layout != null) {
                                    val textHolder = manager.d
                                    if (textHolder != null) {
                                        val annotated = textHolder.a.a
                                        if (annotated != null) {
                                            // The transformed offset is clamped to the range from
                                            // 0 to the text length, so the line lookup gets a
                                            // valid index.
                                            val offset = ce.b_2.k(manager.b.s(rawOffset), 0, annotated.b.length)
                                            // dragX is the float stored as raw bits in the high 32
                                            // bits of the mapped position.
                                            val dragX = java.lang.Float.intBitsToFloat((layout.d(positionPacked) shr 32).toInt())
                                            val result = layout.a
                                            val paragraph = result.b
                                            val line = paragraph.d(offset)
                                            val lineLeft = result.d(line)
                                            val lineRight = result.e(line)
                                            val clampedX = ce.b_2.j(dragX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                                            // A center is produced only when
                                            // a4.l_2.a(magnifierSize, 0L) holds, or when dragX
                                            // lies within half the magnifier width of clampedX.
                                            // The width is the high 32 bits of magnifierSize read
                                            // as an int, so a width of 100 allows 50 of overshoot
                                            // and 60 keeps the default.
                                            if (a4.l_2.a(magnifierSize, 0L) ||
                                                !(Math.abs(dragX - clampedX) > ((magnifierSize shr 32).toInt() / 2).toFloat())
                                            ) {
                                                val top = paragraph.f(line)
                                                // centerY is the midpoint of the line's f and b
                                                // values: 20 and 60 give 40.
                                                val centerY = (paragraph.b(line) - top) / 2 + top
                                                // clampedX goes into the high 32 bits and centerY
                                                // into the low 32 bits as raw float bits; the mask
                                                // stops centerY's sign extension from overwriting x.
                                                center = (java.lang.Float.floatToRawIntBits(clampedX).toLong() shl 32) or
                                                    (java.lang.Float.floatToRawIntBits(centerY).toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                j2.c_2(center)
            }
            20 -> {
                (first as (Any?) -> Any?).invoke((second as Poll).id)
                Unit
            }
            21 -> {
                (first as (Any?) -> Any?).invoke(second)
                Unit
            }
            22 -> {
                (first as (Any?) -> Any?).invoke((second as DeliveryProvider).providerId)
                Unit
            }
            23 -> {
                val delivery = first as DeliveryOption
                val save = second as (String) -> Any?
                val value = delivery.value
                // A null value skips save, so nothing is stored for that option.
                if (value != null) {
                    save(value)
                }
                Unit
            }
            24 -> {
                val viewModel = first as AccountViewModel
                val channelId = (second as ChannelListEntry).channel().id
                // The load is launched in the scope that x0_2.i returns for the view model, with
                // the entry's channel id.
                eg0.c0_2.B(
                    androidx.lifecycle.x0_2.i(viewModel), null,
                    AccountLoadCoroutine(viewModel, channelId, null, 1), 3
                )
                Unit
            }
            25 -> {
                val p4 = first as e1.p4_2
                val y1 = second as e1.y1_2
                // Nothing happens when p4 equals y1.a. Otherwise V0 runs over y1.b, and then c()
                // is called on y1.c if it is present.
                if (p4 != y1.a) {
                    xc0.o_2.V0(y1.b, a2.c_2(28, p4))
                    y1.c?.c()
                }
                Unit
            }
            // The two callbacks run in order, first and then second.
            26 -> {
                (first as () -> Any?)()
                (second as () -> Any?)()
                Unit
            }
            27 -> {
                (second as (Any?) -> Any?).invoke(first)
                Unit
            }
            28 -> {
                (first as (Any?) -> Any?).invoke(second)
                Unit
            }
            else -> {
                (first as (Any?) -> Any?).invoke(OrderItemEvent(xc0.o_2.B0(second as List<*>) as OrderItem, null))
                Unit
            }
        }
}
