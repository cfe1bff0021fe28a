/*
 * Composable content that places its child content inside a layout node built from a padded
 * modifier and a measure policy. When the composer reports that the body must run, it creates or
 * reuses the node, writes the policy, the local map, the hash and the modifier into it, invokes
 * content with a scope, the composer and 6, then closes the node; otherwise it skips.
 */
package app.ui.card

import p1.*
import c3.f_2
import layout.d_2
import layout.p_2
import layout.s_2
import j0.a0_2
import j0.g_2
import j0.t1_2
import j0.y_2
import j0.z_2
import kotlin.jvm.functions.Function3 as q_2
import p1.i1_2
import wc0.c0_2
import x1.c_2

class CardContentLambda(
    val textStyle: t1_2, val content: c_2, val kind: Int
) : q_2<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val composer = o1 as p1.q_2
        val changed = o2 as Int
        // (changed and 0x11) != 16 decides the second argument; changed 16 gives false, while 17
        // gives true.
        if (composer.S(changed and 1, changed and 0x11 != 16)) {
            val paddedModifier: s_2 = g_2.z(p_2.b, textStyle)
            val measurePolicy: z_2 = y_2.a(j0.m.c, d_2.m, composer, 0)
            val hashCode = java.lang.Long.hashCode(composer.T)
            val localMap: i1_2 = composer.l()
            val modifier: s_2 = d2.a_2.c(paddedModifier, composer)
            val factory: f_2 = c3.g_2.b
            composer.f0()
            // When the S flag is true a new node is created from factory; otherwise the existing
            // node is reused.
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            p1.h_2.G(measurePolicy, c3.g_2.f, composer)
            p1.h_2.G(localMap, c3.g_2.e, composer)
            p1.h_2.x(composer, hashCode, c3.g_2.g)
            p1.h_2.C(composer, c3.g_2.h)
            p1.h_2.G(modifier, c3.g_2.d, composer)
            val scope: a0_2 = a0_2.a
            val integer = 6
            content.invoke(scope, composer, integer)
            composer.p(true)
        } else {
            composer.V()
        }
        return c0_2.a
    }
}
