package app.chat.order

import android.view.View
import androidx.recyclerview.widget.h0_2
import androidx.recyclerview.widget.v_2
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
 * One comparator class whose ordering is chosen by kind. Each branch casts both arguments to its
 * own type, so sorting elements of another type throws ClassCastException.
 */
class SwitchComparator(val kind: Int) : Comparator<Any?> {
    /**
     * The mapper argument is not stored; this constructor only selects the MyOrderAction ordering
     * of kind 25.
     */
    constructor(mapper: OrderActionsMapper) : this(25)

    override fun compare(a: Any?, b: Any?): Int {
        return when (kind) {
            0 -> ik.b_2.f((a as Message).createdAt, (b as Message).createdAt)
            1 -> (a as v_2).a - (b as v_2).a
            2 -> {
                a as h0_2
                b as h0_2
                when {
                    (a.d == null) != (b.d == null) -> if (a.d != null) -1 else 1
                    a.a != b.a -> if (a.a) -1 else 1
                    else -> {
                        // Reversed operands give descending b: a.b = 3 and b.b = 5 yield 2, so b
                        // sorts first.
                        val sizeDiff = b.b - a.b
                        if (sizeDiff != 0) sizeDiff
                        else a.c - b.c
                    }
                }
            }
            3 -> (a as Comparable<Any?>).compareTo(b)
            4 -> ik.b_2.f((a as ContactOption).order, (b as ContactOption).order)
            5 -> (a as Comparable<Any?>).compareTo(b)
            6 -> ik.b_2.f((a as Member).createdAt, (b as Member).createdAt)
            // Messages with no createdAt fall back to createdLocallyAt, so they still take a place
            // by time.
            7 -> ik.b_2.f((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            8 -> ik.b_2.f((a as ChannelUserRead).lastRead, (b as ChannelUserRead).lastRead)
            9 -> ik.b_2.f((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            10 -> ik.b_2.f((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            11 -> ik.b_2.f((a as User).createdAt, (b as User).createdAt)
            12 -> {
                a as Card2
                b as Card2
                a.position - b.position
            }
            13 -> ik.b_2.f((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            14 -> (a as Scope).b.compareTo((b as Scope).b)
            15 -> (a as Scope).b.compareTo((b as Scope).b)
            16 -> {
                // Higher z first.
                val z = b5.r0_2.g(a as View)
                val otherZ = b5.r0_2.g(b as View)
                // Equal z returns 0, so a stable sort keeps such views in their existing order.
                if (z > otherZ) -1 else if (z < otherZ) 1 else 0
            }
            17 -> ik.b_2.f((a as SortableEntry).key, (b as SortableEntry).key)
            18 -> ik.b_2.f((a as AppEvent).sortKey(), (b as AppEvent).sortKey())
            // The arguments are swapped relative to the other branches, so rank order is reversed.
            19 -> ik.b_2.f((b as OrderItem).sortInfo?.rank, (a as OrderItem).sortInfo?.rank)
            // seller_accept sorts first and approve second. All other actions rank 2 and compare
            // equal.
            20 -> ik.b_2.f(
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
            24 -> (a as IntArray)[0] - (b as IntArray)[0]
            // Ordinals 14, 15 and 16 lead in that order, and every other action ranks 3.
            // Reordering the enum constants changes this order.
            25 -> ik.b_2.f(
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
            26 -> ik.b_2.f((a as File).lastModified(), (b as File).lastModified())
            27 -> ik.b_2.f((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            28 -> ik.b_2.f((a as Message).createdAt ?: a.createdLocallyAt, (b as Message).createdAt ?: b.createdLocallyAt)
            else -> ik.b_2.f((a as Map.Entry<*, *>).key as Int?, (b as Map.Entry<*, *>).key as Int?)
        }
    }

    companion object {
        /**
         * Shared instances, so callers need not allocate a comparator for these two orderings.
         */
        @JvmField
        val scopeOrder: SwitchComparator = SwitchComparator(14)

        @JvmField
        val longOrder: SwitchComparator = SwitchComparator(23)
    }
}
