/*
 * Gives one Comparator for many unrelated element types. The kind fixed at construction selects a
 * branch of compare, and that branch casts both arguments to the one type it expects, so the wrong
 * kind or mixed types throw ClassCastException during the sort. Most branches sort ascending by
 * one key, a few swap operands for descending order, and two first map strings or ordinals to
 * small priority numbers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.order

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil.Diagonal
import androidx.recyclerview.widget.GapWorker.Task
import cards.Card2
import com.google.android.gms.common.api.Scope
import app.ads3.ContactOption
import entries.SortableEntry
import events.AppEvent
import hu.evrezo.feature.order.data.model.network.NetworkOrderAction
import io.getstream.chat.android.models.ChannelUserRead
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import java.io.File
import orderactions.OrderActionsMapper
import app.orders2.MyOrderAction
import orders.OrderItem
import unlink.UnlinkInfo

/**
 * Kind is not range-checked; any value not matched below falls to the last branch, which expects
 * Map.Entry values with Int keys.
 */
class SwitchComparator(val kind: Int) : Comparator<Any?> {
    /**
     * The mapper argument is neither stored nor used; this constructor only fixes kind 25.
     */
    constructor(mapper: OrderActionsMapper) : this(25)

    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            // compareValues puts null before any non-null value, so a message with a null
            // createdAt sorts first.
            0 -> compareValues((a as Message).createdAt, (b as Message).createdAt)
            1 -> (a as Diagonal).x - (b as Diagonal).x
            2 -> {
                a as Task
                b as Task
                when {
                    (a.view == null) != (b.view == null) -> if (a.view != null) -1 else 1
                    a.immediate != b.immediate -> if (a.immediate) -1 else 1
                    else -> {
                        // Reversed operands give descending velocity: 3 for a and 5 for b yield 2, so b
                        // sorts first.
                        val sizeDiff = b.viewVelocity - a.viewVelocity
                        // Equal velocities fall back to ascending distance: distances 10 and 4
                        // yield 6, so b sorts first.
                        if (sizeDiff != 0) sizeDiff
                        else a.distanceToItem - b.distanceToItem
                    }
                }
            }
            3 -> (a as Comparable<Any?>).compareTo(b)
            4 -> compareValues((a as ContactOption).order, (b as ContactOption).order)
            5 -> (a as Comparable<Any?>).compareTo(b)
            6 -> compareValues((a as Member).createdAt, (b as Member).createdAt)
            // createdLocallyAt is used only when createdAt is null, and kinds 9, 10, 13, 27 and 28
            // apply the same rule.
            7 -> compareValues((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            8 -> compareValues((a as ChannelUserRead).lastRead, (b as ChannelUserRead).lastRead)
            9 -> compareValues((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            10 -> compareValues((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            11 -> compareValues((a as User).createdAt, (b as User).createdAt)
            12 -> {
                a as Card2
                b as Card2
                a.position - b.position
            }
            13 -> compareValues((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            14 -> (a as Scope).scopeUri.compareTo((b as Scope).scopeUri)
            15 -> (a as Scope).scopeUri.compareTo((b as Scope).scopeUri)
            16 -> {
                // Higher z first.
                val z = ViewCompat.getZ(a as View)
                val otherZ = ViewCompat.getZ(b as View)
                if (z > otherZ) -1 else if (z < otherZ) 1 else 0
            }
            17 -> compareValues((a as SortableEntry).key, (b as SortableEntry).key)
            18 -> compareValues((a as AppEvent).sortKey(), (b as AppEvent).sortKey())
            // Swapped operands give descending rank, and compareValues ranks null lowest, so items
            // with no rank sort last: a null rank against b's rank of 5 yields a positive result.
            19 -> compareValues((b as OrderItem).sortInfo?.rank, (a as OrderItem).sortInfo?.rank)
            // Actions rank seller_accept 0, approve 1 and anything else 2; equal ranks compare as
            // 0, so a stable sort keeps their input order.
            20 -> compareValues(
                when ((a as NetworkOrderAction).action) {
                    "seller_accept" -> 0
                    "approve" -> 1
                    else -> 2
                },
                when ((b as NetworkOrderAction).action) {
                    "seller_accept" -> 0
                    "approve" -> 1
                    else -> 2
                },
            )
            21 -> (a as UnlinkInfo).position - (b as UnlinkInfo).position
            22 -> (a as View).top - (b as View).top
            23 -> (a as Long).compareTo(b as Long)
            // Only the first element is compared, so each array must be non-empty or an index
            // exception is thrown.
            24 -> (a as IntArray)[0] - (b as IntArray)[0]
            25 -> compareValues(
                when ((a as MyOrderAction).action.ordinal) {
                    14 -> 0
                    15 -> 1
                    16 -> 2
                    else -> 3
                },
                when ((b as MyOrderAction).action.ordinal) {
                    14 -> 0
                    15 -> 1
                    16 -> 2
                    else -> 3
                }
            )
            // File.lastModified returns 0 for a file that does not exist, so such files sort
            // first.
            26 -> compareValues((a as File).lastModified(), (b as File).lastModified())
            27 -> compareValues((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            28 -> compareValues((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            else -> compareValues((a as Map.Entry<*, *>).key as Int?, (b as Map.Entry<*, *>).key as Int?)
        }
    }

    companion object {
        @JvmField
        val scopeOrder: SwitchComparator = SwitchComparator(14)

        @JvmField
        val longOrder: SwitchComparator = SwitchComparator(23)
    }
}
