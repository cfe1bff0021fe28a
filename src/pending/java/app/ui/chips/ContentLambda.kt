/*
 * Acts as a three-argument function whose caseIndex picks one of two bodies. Each body takes a
 * composer and a changed flag and returns wc0.c0_2.a. Case 0 ignores scope and builds a padded
 * column that holds a warning row (icon and text), with content placed after that row. Every other
 * index treats scope as a t1_2 inner padding and passes it to content together with the low flag
 * bits. In both cases, when composer.S gives false, composer.V runs and nothing else is built.
 */
package app.ui.chips

import p1.*
import com.google.android.gms.internal.ads.mk_2
import com.oblera.iberica.evrezo.R
import layout.p_2
import j0.c2_2
import j0.j2_2
import j0.t1_2
import j0.y_2
import app.ui.compose3.g1
import app.ui.compose3.o2_2
import app.ui.compose3.o7_2
import kotlin.jvm.functions.Function3 as q_2

/**
 * Any caseIndex other than 0 takes the second branch. Content is invoked with two arguments in
 * case 0 and with three otherwise.
 */
class ContentLambda(val content: x1.c_2, val caseIndex: Int) : q_2<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val composer = composerArg as p1.q_2
                val changed = changedArg as Int
                // For example, changed = 16 passes 0 and false, because (16 and 0x11) equals 16.
                // changed = 17 passes 1 and true.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = p_2.b
                    val paddedModifier = j0.g_2.A(modifier, 16f)
                    val columnMeasurePolicy = y_2.a(j0.m.c, d2.d_2.m, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = d2.a_2.c(paddedModifier, composer)
                    val nodeFactory = c3.g_2.b
                    composer.f0()
                    // Here S is read as a property, not called as above. When it is true, k
                    // receives nodeFactory; otherwise p0 runs. The row below repeats this pattern.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    // The setters fetched here are reused for the row below, so the column and the
                    // row get the same sequence of h_2 calls.
                    val setMeasurePolicy = c3.g_2.f
                    p1.h_2.G(columnMeasurePolicy, setMeasurePolicy, composer)
                    val setLocals = c3.g_2.e
                    p1.h_2.G(columnLocals, setLocals, composer)
                    val setKeyHash = c3.g_2.g
                    p1.h_2.x(composer, columnKeyHash, setKeyHash)
                    val applyKeyHash = c3.g_2.h
                    p1.h_2.C(composer, applyKeyHash)
                    val setModifier = c3.g_2.d
                    p1.h_2.G(columnModifier, setModifier, composer)
                    // Warning row: the notifications are disabled in the Android system
                    val rowModifier = j0.g_2.E(j2_2.d(modifier, 1.0f), 0.0f, 0.0f, 0.0f, 4f, 7)
                    val rowMeasurePolicy = c2_2.a(j0.m.a, d2.d_2.j, composer, 0)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterializedModifier = d2.a_2.c(rowModifier, composer)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    p1.h_2.G(rowMeasurePolicy, setMeasurePolicy, composer)
                    p1.h_2.G(rowLocals, setLocals, composer)
                    // The row does its key-hash step in a single mk_2.q call with both setKeyHash
                    // and applyKeyHash, where the column used h_2.x and then h_2.C.
                    mk_2.q(rowKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    p1.h_2.G(rowMaterializedModifier, setModifier, composer)
                    val iconModifier = j2_2.m(modifier, 22f)
                    o2_2.a(
                        dd.k_2.o(R.drawable.baseline_android_22, 0, composer),
                        "Ikon",
                        iconModifier,
                        w30.a_2.a(composer).j,
                        composer,
                        440,
                        0,
                    )
                    o7_2.d(
                        "Az Android rendszer\u00e9ben az \u00e9rtes\u00edt\u00e9sek le vannak tiltva",
                        j0.g_2.E(modifier, 12f, 0.0f, 0.0f, 0.0f, 14),
                        0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        g1.c(composer).h,
                        composer,
                        48,
                        0,
                        131068,
                    )
                    // These two p(true) calls match the two f0 calls above. Content is invoked
                    // between them.
                    composer.p(true)
                    content.invoke(composer, 0)
                    composer.p(true)
                } else {
                    composer.V()
                }
                wc0.c0_2.a
            }
            else -> {
                // The cast is unchecked. A scope that is not a t1_2 throws ClassCastException.
                val innerPadding = scope as t1_2
                val composer = composerArg as p1.q_2
                var changed = changedArg as Int
                // The 0x6 bits are filled only when the caller left them clear: 4 if
                // composer.f(innerPadding) is true, 2 otherwise. For example, with changed = 0 and
                // f true, changed becomes 4, and (4 and 0x13) = 0 is not 18, so content runs.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(innerPadding)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // Only the bits under 0xe are forwarded. For example, changed = 0x17 forwards
                    // 6.
                    content.invoke(innerPadding, composer, changed and 0xe)
                } else {
                    composer.V()
                }
                wc0.c0_2.a
            }
        }
    }
}
