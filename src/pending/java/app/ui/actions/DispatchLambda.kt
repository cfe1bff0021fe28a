/*
 * Runs one of many unrelated small bodies through a single function object, with the body picked
 * by the case number fixed at construction. Each case casts its argument to the one type it
 * expects and returns Unit, a Boolean, an Int or a value it builds. Most cases forward the cast
 * argument to a static helper or set fields on it, and some touch only a static member before
 * returning. The object keeps no state besides the case number, so calls can repeat in any order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.actions

import androidx.compose.material3.internal.ParentSemanticsNode
import androidx.fragment.app.i0_2

import app.animation.k0_2

import c3.e2_2
import c3.m0_2

import app.orders2.d1_2

import io.getstream.chat.android.models.Message

import app.ui.actions.o_2

import app.ui.compose3.o7_2
import app.ui.compose3.p5_2
import app.ui.compose3.t3_2

import m8.s0_2

import app.ui.compose4.h1

import app.complaints.n0_2

import o1.d0_2

import tg0.z0_2

/**
 * A case is chosen once and never changes, and invoking it with an argument of another type throws
 * ClassCastException from that case's cast.
 */
class DispatchLambda(val caseIndex: Int) : (Any?) -> Any? {

    // Always selects case 0; the arguments are not used.
    constructor(caseIndex: Int, owner: o_2) : this(0)

    override fun invoke(p1: Any?): Any? {
        // Any number outside 0 to 28 reaches the else branch, which expects a Message.
        return when (caseIndex) {
            0 -> {
                val it = p1 as h1
                Unit
            }
            1 -> {
                val it = p1 as m0_2
                // Passes the high 32 bits of the Long from q(), so a value of 0x5_0000_0003 gives
                // 5, then passes 0.0f for the second key.
                it.c(l1.o_2.b, (it.b().q() shr 32).toInt())
                it.c(l1.o_2.a, 0.0f)
                Unit
            }
            2 -> {
                val it = p1 as k3.a0_2
                k3.x_2.g(it, 0)
                Unit
            }
            3 -> {
                val it = p1 as k3.a0_2
                k3.x_2.g(it, 0)
                Unit
            }
            4 -> {
                val it = p1 as k3.a0_2
                k3.x_2.j(it)
                Unit
            }
            5 -> {
                val it = p1 as k3.a0_2
                k3.x_2.g(it, 0)
                Unit
            }
            6 -> {
                val it = p1 as p5_2
                t3_2.a
                true
            }
            7 -> {
                val it = p1 as k3.a0_2
                k3.x_2.j(it)
                Unit
            }
            8 -> {
                val it = p1 as k3.a0_2
                k3.x_2.a
                it.b(k3.v_2.x, Unit)
                Unit
            }
            9 -> {
                val it = p1 as k3.a0_2
                Unit
            }
            10 -> {
                val it = p1 as k0_2
                // Sets a to 6000, then makes eight calls with rising times that end at that same
                // 6000. Each value of 90, 180, 270 and 360 appears at two times, and b is set only
                // on the result of the first call.
                it.a = 6000
                it.a(300, 90f).b = d0_2.b
                it.a(1500, 90f)
                it.a(1800, 180f)
                it.a(3000, 180f)
                it.a(3300, 270f)
                it.a(4500, 270f)
                it.a(4800, 360f)
                it.a(6000, 360f)
                Unit
            }
            11 -> {
                val it = p1 as k3.a0_2
                k3.x_2.a[5]
                it.b(k3.v_2.l, true)
                Unit
            }
            12 -> {
                val it = p1 as n0_2
                o7_2.a
                Unit
            }
            13 -> {
                val it = p1 as d1_2
                Unit
            }
            14 -> {
                val it = p1 as List<*>
                // Needs at least two list elements, each a Number; a shorter list throws
                // IndexOutOfBoundsException.
                m0.u((it[0] as Number).toInt(), (it[1] as Number).toInt())
            }
            15 -> {
                val it = p1 as Int
                m0.w_2.a
                xc0.t_2.a
            }
            16 -> {
                val it = p1 as Int
                // Returns -1 whatever the Int argument holds.
                m0.w_2.a
                -1
            }
            17 -> {
                val it = p1 as k3.a0_2
                m1.b_2.a
                Unit
            }
            18 -> {
                val it = p1 as e2_2
                // The argument must be a ParentSemanticsNode. Its p flag is cleared before the
                // node goes to m, and the case returns false.
                val node = it as ParentSemanticsNode
                node.p = false
                c3.l_2.m(node)
                false
            }
            19 -> {
                val it = p1 as List<*>
                // Cases 19 and 20 differ only in the tag (4 vs 5), the service class name and the
                // wrapper type built around the result.
                m8.k_2(l8.e_2(4, dd.k_2.r("app.cash.zipline.internal.bridge.FlowZiplineService", it), it))
            }
            20 -> {
                val it = p1 as List<*>
                s0_2(l8.e_2(5, dd.k_2.r("app.cash.zipline.internal.bridge.StateFlowZiplineService", it), it))
            }
            21 -> {
                val it = p1 as m8.k0_2
                // Both this case and the next prefix their text with two tab characters.
                a0.a_2.q("\t\t", it.b)
            }
            22 -> {
                val it = p1 as String
                "\t\t$it"
            }
            23 -> {
                val it = p1 as rg0.a_2
                val stringSerializer = z0_2.b
                // Declares four fields in this order: service, function and callback use the
                // string serializer, and args uses m8.b_2.a.
                rg0.a_2.a(it, "service", stringSerializer)
                rg0.a_2.a(it, "function", stringSerializer)
                rg0.a_2.a(it, "callback", stringSerializer)
                rg0.a_2.a(it, "args", m8.b_2.a)
                Unit
            }
            24 -> {
                val it = p1 as String
                i0_2(it, null)
            }
            25 -> {
                val it = p1 as pg0.b_2
                dd.k_2.l(it.descriptor)
            }
            26 -> {
                val it = p1 as n80.a_2
                Unit
            }
            27 -> {
                val it = p1 as k50.a_2
                (it as fa0.d_2).d
            }
            28 -> {
                val it = p1 as Message
                // False only when both timestamps are null; either one being set is enough.
                it.createdAt != null || it.createdLocallyAt != null
            }
            else -> {
                val it = p1 as Message
                c70.a_2.c(it)
            }
        }
    }
}
