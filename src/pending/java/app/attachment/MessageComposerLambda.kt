/*
 * Bundles four unrelated four-argument callbacks chosen by kind, and each one reads callback as a
 * different type. Kinds 0 and 1 take a gb0.b_2 state and draw it with an action built around a
 * view model. Kind 2 hands the query to a support-query object and then builds an Android
 * SQLiteCursor. Any other kind resolves a typeface from a font family, weight, style and synthesis
 * through a resolver, updating the resolver's j field when needed.
 */
package app.attachment

import p1.*
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface

class MessageComposerLambda(val kind: Int, val callback: Any?) : (Any?, Any?, Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
        return when (kind) {
            0 -> {
                val viewModel = callback as d90.f_2
                val state = second as gb0.b_2
                val composer = third as p1.q_2
                var changed = fourth as Int
                // When bits 0x30 are clear, 32 or 16 is added depending on composer.f or
                // composer.h of state, with h chosen when bit 0x40 is set. For example, changed =
                // 0 with composer.f returning true becomes 32.
                if ((changed and 0x30) == 0) {
                    changed = changed or
                        if (if ((changed and 0x40) == 0) composer.f(state) else composer.h(state)) 32 else 16
                }
                // changed = 144 makes (changed and 0x91) != 144 false and skips to composer.V,
                // while changed = 32 makes it true.
                if (composer.S(changed and 1, (changed and 0x91) != 144)) {
                    val invalid = composer.h(viewModel)
                    var action = composer.P()
                    // The action is rebuilt when composer.h(viewModel) returns true, not only when
                    // composer.P returns p1.m.a, so a different view model gets a fresh
                    // PickerCallback.
                    if (invalid || action === p1.m.a) {
                        action = PickerCallback(viewModel, 0)
                        composer.m0(action)
                    }
                    // The flags are derived from changed: for changed = 32, 32 shr 3 = 4, then 4
                    // and 0xe = 4, then 4 or 8 = 12.
                    ch0.b_2.b(state, action as Function0<*>, composer, changed shr 3 and 0xe or 8)
                } else {
                    composer.V()
                }
                Unit
            }
            1 -> {
                val viewModel = callback as d90.c_2
                val state = second as gb0.b_2
                val composer = third as p1.q_2
                var changed = fourth as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or
                        if (if ((changed and 0x40) == 0) composer.f(state) else composer.h(state)) 32 else 16
                }
                if (composer.S(changed and 1, (changed and 0x91) != 144)) {
                    val invalid = composer.h(viewModel)
                    var action = composer.P()
                    if (invalid || action === p1.m.a) {
                        action = ComposerCallback(viewModel, 2)
                        composer.m0(action)
                    }
                    // Unlike kind 0, this call also passes state.k alongside the state and the
                    // action.
                    com.bumptech.glide.c_2.d(state, action as Function0<*>, state.k, composer, changed shr 3 and 0xe or 8)
                } else {
                    composer.V()
                }
                Unit
            }
            2 -> {
                val supportQuery = callback as b7.h_2
                val driver = second as SQLiteCursorDriver?
                val editTable = third as String?
                val query = fourth as SQLiteQuery?
                supportQuery.j(c7.h_2(query!!))
                SQLiteCursor(driver, editTable, query)
            }
            else -> {
                val resolver = callback as v3.c_2
                val fontFamily = first as r3.i_2?
                val fontWeight = second as r3.r_2?
                val fontStyle = third as r3.n_2
                val fontSynthesis = fourth as r3.o_2
                val loader = resolver.e
                val style = fontStyle.a
                val synthesis = fontSynthesis.a
                // An r3.b0_2 result holds the typeface directly in a. Any other result is wrapped
                // in m2.b_2 with the previous resolver.j and stored back into resolver.j, and the
                // typeface is read from the new holder's d.
                val result = (loader as r3.j_2).b(fontFamily, fontWeight, style, synthesis)
                val typeface: Typeface
                if (result !is r3.b0_2) {
                    val previous = resolver.j
                    val holder = m2.b_2(result, previous)
                    resolver.j = holder
                    typeface = holder.d as Typeface
                } else {
                    typeface = result.a as Typeface
                }
                typeface
            }
        }
    }
}
