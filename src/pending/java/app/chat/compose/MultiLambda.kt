/*
 * Packs many small callbacks into one Function1 whose behavior is chosen by the integer kind. Each
 * branch casts the three captured values first, second and third, plus the call's input, to the
 * types it needs, so a kind paired with wrongly typed values fails with a ClassCastException. The
 * branches cover text-field key commands with undo and redo, context-menu building, scroll and
 * animation steps, drawing of text and outlined labels, lazy list content, placeholder, error and
 * fallback state mapping, and lifecycle, search and navigation callbacks. Most branches return
 * c0_2.a; others return a Boolean, a mapped value or a delegate's result. Kind 28 passes the input
 * to applyKeyCommand, which switches on the ordinal of first, and any kind outside 0–28 runs the
 * padding-size branch.
 */
package app.chat.compose

import app.chat.compose.l_2
import app.chat.compose.r_2
import app.compose.support.h1
import app.compose.support.t0_2
import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.i0_2
import androidx.fragment.app.l0_2
import androidx.lifecycle.x0_2
import c3.j0_2
import com.braze.BrazeUser
import com.braze.enums.Month
import com.braze.ui.UserJavascriptInterfaceBase
import com.google.android.gms.internal.ads.mk_2
import com.google.android.gms.internal.ads.yu1
import com.google.android.gms.internal.measurement.h4_2
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.main.view.MainActivity
import com.oblera.scm.evrezo.ui.main.view.NavigationView
import app.gesture.c1_2
import app.gesture.o0_2
import app.gesture.r0_2
import app.gesture.y0_2
import d3.j2_2
import d3.s2_2
import app.ui2.g3
import app.ui2.h3_2
import app.ui2.q1_2
import eg0.a0_2
import eg0.g1
import app.complaint.e3
import app.complaint.l1_2
import app.complaint.l2_2
import app.complaint.n2_2
import app.complaint.x_2
import app.ui.util.u0_2
import io.getstream.chat.android.models.Attachment
import j0.t1_2
import java.util.concurrent.CancellationException
import app.messaging.ui.w_2
import k2.q0_2
import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.f0_2
import app.ui.compose3.j4_2
import app.ui.compose3.l3_2
import app.ui.compose3.o5_2
import app.ui.compose3.y7_2
import app.complaints.p0_2
import p1.d0_2
import p1.z0_2
import s0.b1_2
import s0.k0_2
import s0.s0_2
import s3.v_2
import s3.z_2
import wc0.c0_2

/**
 * The three captured values are stored as Any? and reinterpreted per branch, so the constructor
 * that set kind decides what they must hold; nothing checks the pairing until invoke runs.
 */
@Suppress("UNCHECKED_CAST")
public class MultiLambda public constructor(
    @JvmField public val first: Any?,
    @JvmField public val second: Any?,
    @JvmField public val third: Any?,
    @JvmField public val kind: Int
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Fixes kind 8, the scroll-delta branch: first is read as the f0.i_2 scrolling value, second
     * as the g1 job to cancel and third as the n2_2 scope.
     */
    public constructor(first: f0.i_2, state: e3, second: g1, third: n2_2) : this(first, second, third, 8)

    /**
     * Fixes kind 9, the per-frame animation branch: first keeps the last animated value, second
     * scrolls, and third receives the velocity.
     */
    public constructor(
        first: kotlin.jvm.internal.c0_2,
        second: l2_2,
        third: kotlin.jvm.internal.c0_2,
        behavior: f0.k_2
    ) : this(first, second, third, 9)

    /**
     * Fixes kind 20; the k8.a_2 argument lands in third and the Any? argument in second, and that
     * branch reads only first and the call's input.
     */
    public constructor(first: m8.r_2, third: k8.a_2, second: Any?) : this(first, second, third, 20)

    // Applies a text field key command to the pending edit.
    private fun applyKeyCommand(input: Any?): Any? {
        // first must be the k0_2 command whose ordinal picks the case, second the b1_2 handler
        // that receives edit commands and owns undo state, and third a boolean holder that
        // ordinals 44 and 45 write to report whether the key was taken.
        val command = first as k0_2
        val handler = second as b1_2
        val consumed = third as b0_2
        val preparation = input as o0_2
        var restoredValue: v_2? = null
        // Most movement cases first clear preparation.e.a and then act only when the text
        // preparation.g.b is non-empty, so an empty field leaves the cursor where it is. Ordinals
        // 27–42 repeat earlier moves and then call preparation.p().
        when (command.ordinal) {
            // When p0_2.c holds for the selection, i() runs; otherwise the selection collapses to
            // one end. With f() true, ordinal 0 collapses to p0_2.f and ordinal 1 to p0_2.e, and
            // f() false swaps them: selection 3..7 with f() true gives caret 3 here and 7 for
            // ordinal 1.
            0 -> {
                preparation.e.a = null
                if (preparation.g.b.length > 0) {
                    if (p0_2.c(preparation.f)) {
                        preparation.i()
                    } else if (preparation.f()) {
                        val start = p0_2.f(preparation.f)
                        preparation.q(start, start)
                    } else {
                        val end = p0_2.e(preparation.f)
                        preparation.q(end, end)
                    }
                }
            }
            // Mirror of ordinal 0: m() runs when p0_2.c holds, and the two collapse targets are
            // swapped.
            1 -> {
                preparation.e.a = null
                if (preparation.g.b.length > 0) {
                    if (p0_2.c(preparation.f)) {
                        preparation.m()
                    } else if (preparation.f()) {
                        val end = p0_2.e(preparation.f)
                        preparation.q(end, end)
                    } else {
                        val start = p0_2.f(preparation.f)
                        preparation.q(start, start)
                    }
                }
            }
            // f() picks the offset source, d() when true and e() when false; ordinal 3 swaps them.
            // A null offset leaves the selection untouched.
            2 -> {
                val cache = preparation.e
                cache.a = null
                val text = preparation.g.b
                if (text.length > 0) {
                    if (preparation.f()) {
                        cache.a = null
                        if (text.length > 0) {
                            val offset = preparation.d()
                            if (offset != null) {
                                val position = offset.toInt()
                                preparation.q(position, position)
                            }
                        }
                    } else {
                        cache.a = null
                        if (text.length > 0) {
                            val offset = preparation.e()
                            if (offset != null) {
                                val position = offset.toInt()
                                preparation.q(position, position)
                            }
                        }
                    }
                }
            }
            // Same as ordinal 2 with d() and e() swapped.
            3 -> {
                val cache = preparation.e
                cache.a = null
                val text = preparation.g.b
                if (text.length > 0) {
                    if (preparation.f()) {
                        cache.a = null
                        if (text.length > 0) {
                            val offset = preparation.e()
                            if (offset != null) {
                                val position = offset.toInt()
                                preparation.q(position, position)
                            }
                        }
                    } else {
                        cache.a = null
                        if (text.length > 0) {
                            val offset = preparation.d()
                            if (offset != null) {
                                val position = offset.toInt()
                                preparation.q(position, position)
                            }
                        }
                    }
                }
            }
            // Ordinals 4–7 call their method directly, without clearing preparation.e.a or
            // checking for empty text.
            4 -> preparation.j()
            5 -> preparation.l()
            6 -> preparation.o()
            7 -> preparation.n()
            // f() picks between o() and n(), with o() when true; ordinal 9 swaps the pair.
            8 -> {
                preparation.e.a = null
                if (preparation.g.b.length > 0) {
                    if (preparation.f()) {
                        preparation.o()
                    } else {
                        preparation.n()
                    }
                }
            }
            9 -> {
                preparation.e.a = null
                if (preparation.g.b.length > 0) {
                    if (preparation.f()) {
                        preparation.n()
                    } else {
                        preparation.o()
                    }
                }
            }
            // Ordinals 10 and 11 move through preparation.g with the layout preparation.c,
            // direction -1 and +1 respectively; with no layout yet nothing moves.
            10 -> {
                if (preparation.g.b.length > 0) {
                    val layout = preparation.c
                    if (layout != null) {
                        val position = preparation.g(layout, -1)
                        preparation.q(position, position)
                    }
                }
            }
            11 -> {
                if (preparation.g.b.length > 0) {
                    val layout = preparation.c
                    if (layout != null) {
                        val position = preparation.g(layout, 1)
                        preparation.q(position, position)
                    }
                }
            }
            // Ordinals 12 and 48 change nothing and still return c0_2.a.
            12, 48 -> {
            }
            // Ordinals 13 and 14 use the layout result preparation.i with preparation.h, direction
            // -1 and +1; a null result means no move.
            13 -> {
                if (preparation.g.b.length > 0) {
                    val layoutResult = preparation.i
                    if (layoutResult != null) {
                        val position = preparation.h(layoutResult, -1)
                        preparation.q(position, position)
                    }
                }
            }
            14 -> {
                if (preparation.g.b.length > 0) {
                    val layoutResult = preparation.i
                    if (layoutResult != null) {
                        val position = preparation.h(layoutResult, 1)
                        preparation.q(position, position)
                    }
                }
            }
            // Places the caret at offset 0, only when there is text.
            15 -> {
                preparation.e.a = null
                if (preparation.g.b.length > 0) {
                    preparation.q(0, 0)
                }
            }
            // Places the caret after the last character: for "hello" this calls q(5, 5).
            16 -> {
                preparation.e.a = null
                val text = preparation.g
                if (text.b.length > 0) {
                    val length = text.b.length
                    preparation.q(length, length)
                }
            }
            // Ordinals 17–19 go straight to handler.b and do not touch the pending edit.
            17 -> handler.b.d(false)
            18 -> handler.b.p()
            19 -> handler.b.f()
            20 -> {
                // Ordinals 20–25 ask preparation.a for commands built from s0.p_2 with arguments 2
                // through 7; a null result sends nothing to the handler.
                val commands = preparation.a(s0.p_2(2))
                if (commands != null) {
                    handler.a(commands)
                }
            }
            21 -> {
                val commands = preparation.a(s0.p_2(3))
                if (commands != null) {
                    handler.a(commands)
                }
            }
            22 -> {
                val commands = preparation.a(s0.p_2(4))
                if (commands != null) {
                    handler.a(commands)
                }
            }
            23 -> {
                val commands = preparation.a(s0.p_2(5))
                if (commands != null) {
                    handler.a(commands)
                }
            }
            24 -> {
                val commands = preparation.a(s0.p_2(6))
                if (commands != null) {
                    handler.a(commands)
                }
            }
            25 -> {
                val commands = preparation.a(s0.p_2(7))
                if (commands != null) {
                    handler.a(commands)
                }
            }
            // Selects the whole text: for "hello" this calls q(0, 5).
            26 -> {
                preparation.e.a = null
                val text = preparation.g
                if (text.b.length > 0) {
                    preparation.q(0, text.b.length)
                }
            }
            // Unlike ordinal 0, this calls i() without checking text length or the selection, then
            // p().
            27 -> {
                preparation.i()
                preparation.p()
            }
            // Calls m() without checks, then p().
            28 -> {
                preparation.m()
                preparation.p()
            }
            // Same movement as ordinal 10, followed by p() even when no move happened.
            29 -> {
                if (preparation.g.b.length > 0) {
                    val layout = preparation.c
                    if (layout != null) {
                        val position = preparation.g(layout, -1)
                        preparation.q(position, position)
                    }
                }
                preparation.p()
            }
            // Same movement as ordinal 11, then p().
            30 -> {
                if (preparation.g.b.length > 0) {
                    val layout = preparation.c
                    if (layout != null) {
                        val position = preparation.g(layout, 1)
                        preparation.q(position, position)
                    }
                }
                preparation.p()
            }
            // Same movement as ordinal 13, then p().
            31 -> {
                if (preparation.g.b.length > 0) {
                    val layoutResult = preparation.i
                    if (layoutResult != null) {
                        val position = preparation.h(layoutResult, -1)
                        preparation.q(position, position)
                    }
                }
                preparation.p()
            }
            // Same movement as ordinal 14, then p().
            32 -> {
                if (preparation.g.b.length > 0) {
                    val layoutResult = preparation.i
                    if (layoutResult != null) {
                        val position = preparation.h(layoutResult, 1)
                        preparation.q(position, position)
                    }
                }
                preparation.p()
            }
            // Same as ordinal 15, then p().
            33 -> {
                preparation.e.a = null
                if (preparation.g.b.length > 0) {
                    preparation.q(0, 0)
                }
                preparation.p()
            }
            // Same as ordinal 16, then p().
            34 -> {
                preparation.e.a = null
                val text = preparation.g
                if (text.b.length > 0) {
                    val length = text.b.length
                    preparation.q(length, length)
                }
                preparation.p()
            }
            // With f() true this uses e() and otherwise d(), matching ordinal 3 rather than
            // ordinal 2, then calls p().
            35 -> {
                val cache = preparation.e
                cache.a = null
                val text = preparation.g.b
                if (text.length > 0) {
                    if (preparation.f()) {
                        cache.a = null
                        if (text.length > 0) {
                            val offset = preparation.e()
                            if (offset != null) {
                                val position = offset.toInt()
                                preparation.q(position, position)
                            }
                        }
                    } else {
                        cache.a = null
                        if (text.length > 0) {
                            val offset = preparation.d()
                            if (offset != null) {
                                val position = offset.toInt()
                                preparation.q(position, position)
                            }
                        }
                    }
                }
                preparation.p()
            }
            // With f() true this uses d() and otherwise e(), matching ordinal 2, then calls p().
            36 -> {
                val cache = preparation.e
                cache.a = null
                val text = preparation.g.b
                if (text.length > 0) {
                    if (preparation.f()) {
                        cache.a = null
                        if (text.length > 0) {
                            val offset = preparation.d()
                            if (offset != null) {
                                val position = offset.toInt()
                                preparation.q(position, position)
                            }
                        }
                    } else {
                        cache.a = null
                        if (text.length > 0) {
                            val offset = preparation.e()
                            if (offset != null) {
                                val position = offset.toInt()
                                preparation.q(position, position)
                            }
                        }
                    }
                }
                preparation.p()
            }
            // Ordinals 37–40 pair the direct calls of ordinals 4–7 with p().
            37 -> {
                preparation.j()
                preparation.p()
            }
            38 -> {
                preparation.l()
                preparation.p()
            }
            39 -> {
                preparation.o()
                preparation.p()
            }
            40 -> {
                preparation.n()
                preparation.p()
            }
            // Same choice as ordinal 8, then p().
            41 -> {
                preparation.e.a = null
                if (preparation.g.b.length > 0) {
                    if (preparation.f()) {
                        preparation.o()
                    } else {
                        preparation.n()
                    }
                }
                preparation.p()
            }
            // Same choice as ordinal 9, then p().
            42 -> {
                preparation.e.a = null
                if (preparation.g.b.length > 0) {
                    if (preparation.f()) {
                        preparation.n()
                    } else {
                        preparation.o()
                    }
                }
                preparation.p()
            }
            // Collapses to the low 32 bits of the packed selection preparation.f: if f holds (2
            // shl 32) or 9, the caret goes to 9.
            43 -> {
                preparation.e.a = null
                if (preparation.g.b.length > 0) {
                    val selection = preparation.f
                    val end = (selection and 0xffffffffL).toInt()
                    preparation.q(end, end)
                }
            }
            // When handler.e is false a newline is inserted as an edit command. When it is true
            // nothing is inserted, and the consumed flag takes the result of textLayout.b.r.b for
            // handler.l.
            44 -> {
                if (!handler.e) {
                    handler.a(u0_2.G(s3.a_2("\n", 1)))
                } else {
                    val textLayout = handler.a.x
                    val line = handler.l
                    consumed.a = textLayout.b.r.b(line)
                }
            }
            // Tab is inserted when handler.e is false; otherwise consumed is set to false so the
            // key is reported as not taken.
            45 -> {
                if (!handler.e) {
                    handler.a(u0_2.G(s3.a_2("\t", 1)))
                } else {
                    consumed.a = false
                }
            }
            // Undo first records the current value, built from preparation.h, g and f, into
            // handler.h, so the latest typing becomes an entry before anything is popped.
            46 -> {
                val history = handler.h
                if (history != null) {
                    history.a(v_2.b(preparation.h, preparation.g, preparation.f, 4))
                }
                // handler.h.a holds undo entries as f8.s_2 nodes, where .b links to the older node
                // and .c holds the v_2 value. Undo needs an older node: with only one entry
                // nothing changes. Otherwise the top value moves onto the redo chain handler.h.b,
                // and the running size c drops by its text length (for example "abc" takes c from
                // 10 to 7). The older value is then handed to handler.k.
                val undoManager = handler.h
                if (undoManager != null) {
                    val current = undoManager.a
                    if (current != null) {
                        val previous = current.b as f8.s_2?
                        if (previous != null) {
                            undoManager.a = previous
                            undoManager.c -= (current.c as v_2).a.b.length
                            val undone = current.c as v_2
                            val redoStack = undoManager.b
                            undoManager.b = f8.s_2(18, redoStack, undone, false)
                            restoredValue = previous.c as v_2
                        }
                    }
                    if (restoredValue != null) {
                        handler.k.invoke(restoredValue)
                    }
                }
            }
            // Redo pops the first node of handler.h.b, pushes its value onto the undo chain and
            // adds its text length to c, so the undo step above subtracts the same amount back. An
            // empty redo chain leaves everything unchanged.
            47 -> {
                val undoManager = handler.h
                if (undoManager != null) {
                    val next = undoManager.b
                    if (next != null) {
                        undoManager.b = next.b as f8.s_2?
                        val redone = next.c as v_2
                        val undoStack = undoManager.a
                        undoManager.a = f8.s_2(18, undoStack, redone, false)
                        val size = undoManager.c
                        undoManager.c = redone.a.b.length + size
                        restoredValue = next.c as v_2
                    }
                    if (restoredValue != null) {
                        handler.k.invoke(restoredValue)
                    }
                }
            }
            else -> throw i0_2(0, 0)
        }
        // Every ordinal from 0 to 48 ends here; any other ordinal throws in the else branch above.
        return c0_2.a
    }

    /**
     * Kinds 0 and 17 return a0.j_2's result, kind 1 a Boolean, kind 10 the mapped state, kind 26 a
     * styled range, and kinds 7, 11 and 12 the called function's result; the other branches return
     * c0_2.a.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // The duplicate check on holder.b runs before anything is removed or registered, so a
            // repeated key throws IllegalArgumentException and leaves holder unchanged.
            0 -> {
                val holder = first as l_2
                val registryHolder = third as r_2
                val key = second
                val registries = holder.b
                if (registries.b(key)) {
                    throw IllegalArgumentException(ha.a_2.f(key, "Key ", " was used multiple times ").toString())
                }
                holder.a.remove(key)
                registries.m(key, registryHolder)
                a0.j_2(holder, key, registryHolder, 1)
            }
            // item.b() packs x in the high and y in the low 32 bits; they are unpacked into an
            // offset and combined with item.c()'s size into bounds. The && chain short-circuits,
            // so filter runs only when the area test and the membership of item.a.l in selection.q
            // both pass.
            1 -> {
                val selection = first as ai0.c0_2
                val area = second as j2.d_2
                val filter = third as kotlin.jvm.functions.Function1<Any?, Any?>
                val item = input as ai0.b0_2
                val position = item.b()
                val bounds = re.d_2.j(
                    rd0.k0_2.c((position shr 32).toInt(), (position and 0xffffffffL).toInt()),
                    com.bumptech.glide.f_2.t(item.c())
                )
                (selection.h.invoke(area, bounds) as Boolean) && selection.q.contains(item.a.l) &&
                    (filter.invoke(item) as Boolean)
            }
            // The new value is always stored, but onTextChange fires only when the text differs
            // from previousText, which was captured with this lambda. A selection-only change to
            // the same "ab" updates state without a callback.
            2 -> {
                val previousText = first as String
                val onTextChange = second as kotlin.jvm.functions.Function1<Any?, Any?>
                val state = third as p1.u0_2
                val value = input as v_2
                state.value = value
                val text = value.a
                if (previousText != text.b) {
                    onTextChange.invoke(text.b)
                }
                c0_2.a
            }
            // The view sees the action first, then a coroutine started in the view model's scope
            // gets it, and onAction runs last without waiting for that coroutine.
            3 -> {
                val view = first as d90.f_2
                val viewModel = second as d90.j_2
                val onAction = third as kotlin.jvm.functions.Function1<Any?, Any?>
                val action = input as fb0.c_2
                view.l2(action)
                eg0.c0_2.B(x0_2.i(viewModel), null, androidx.lifecycle.n0_2(viewModel, action, null, 16), 3)
                onAction.invoke(action)
                c0_2.a
            }
            // The tap is handled only when state.k() is true, the text is non-empty and a layout
            // with a non-null d() exists. Only then is the change consumed and the flag set to
            // true; otherwise the flag keeps its earlier value.
            4 -> {
                val manager = first as h4_2
                val listener = second as yu1
                val consumed = third as b0_2
                val change = input as w2.s_2
                val position = change.c
                val state = manager.d as y0_2
                var handled = false
                if (state.k() && state.n().a.b.length != 0) {
                    val layoutState = state.d
                    if (layoutState != null && layoutState.d() != null) {
                        manager.f(state.n(), position, false, listener)
                        handled = true
                    }
                }
                if (handled) {
                    change.a()
                    consumed.a = true
                }
                c0_2.a
            }
            // The menu starts and ends with a separator, and items keep a fixed order: cut, copy,
            // paste, select all, autofill. Each item's action is built even when its condition
            // hides the item, and labels and icons come from the platform's android.R resources.
            5 -> {
                val state = first as y0_2
                val scope = second as a0_2
                val context = third as Context
                val builder = input as u0.a_2
                val menu = builder.a
                val separator = v0.f_2.b
                menu.a(separator)

                // Cut requires p0_2.c to be false for the selection, state.j() to be true and
                // state.g to be present; copy below drops the j() requirement.
                val canCut = !p0_2.c(state.n().b) && state.j() && state.g != null
                val cutAction = ab.d_2(scope, r0_2(state, null, 1))
                val cutResources = context.resources
                val onCut = ai0.i_2(20, cutAction, null)
                if (canCut) {
                    val label = cutResources.getString(android.R.string.cut)
                    menu.a(v0.d_2(v0.e_2.a, label, android.R.attr.actionModeCutDrawable, onCut))
                }

                val canCopy = !p0_2.c(state.n().b) && state.g != null
                val copyAction = ab.d_2(scope, r0_2(state, null, 2))
                val copyResources = context.resources
                val onCopy = ai0.i_2(20, copyAction, null)
                if (canCopy) {
                    val label = copyResources.getString(android.R.string.copy)
                    menu.a(v0.d_2(v0.e_2.b, label, android.R.attr.actionModeCopyDrawable, onCopy))
                }

                // Paste needs state.j(), a true state.w flag and state.g, and does not depend on
                // the selection.
                val canPaste = state.j() && (state.w.value as Boolean) && state.g != null
                val pasteAction = ab.d_2(scope, r0_2(state, null, 3))
                val pasteResources = context.resources
                val onPaste = ai0.i_2(20, pasteAction, null)
                if (canPaste) {
                    val label = pasteResources.getString(android.R.string.paste)
                    menu.a(v0.d_2(v0.e_2.c, label, android.R.attr.actionModePasteDrawable, onPaste))
                }

                // Select all is hidden when p0_2.d of the selection equals the text length: for a
                // five-character text where it gives 5, the item is left out.
                val canSelectAll = p0_2.d(state.n().b) != state.n().a.b.length
                val afterSelectAll = c1_2(state, 0)
                val selectAllAction = c1_2(state, 1)
                val selectAllResources = context.resources
                val onSelectAll = ai0.i_2(20, selectAllAction, afterSelectAll)
                if (canSelectAll) {
                    val label = selectAllResources.getString(android.R.string.selectAll)
                    menu.a(v0.d_2(v0.e_2.d, label, android.R.attr.actionModeSelectAllDrawable, onSelectAll))
                }

                // Autofill shows only when state.j() is true and p0_2.c holds for the selection,
                // and it is added with icon 0.
                val canAutofill = state.j() && p0_2.c(state.n().b)
                val autofillAction = c1_2(state, 2)
                val autofillResources = context.resources
                val onAutofill = ai0.i_2(20, autofillAction, null)
                if (canAutofill) {
                    val label = autofillResources.getString(android.R.string.autofill)
                    menu.a(v0.d_2(v0.e_2.e, label, 0, onAutofill))
                }

                menu.a(separator)
                c0_2.a
            }
            // node.W() picks the offset source, scrollNode.o.d().c of the value in o.h or o.f().
            // The offset goes on the axis matching scrollNode.q, with the other axis 0: Vertical
            // with offset 12.6 places at x 0 and y nd0.a_2.E(12.6).
            6 -> {
                val node = first as t0_2
                val scrollNode = second as q1_2
                val placeable = third as h1
                val scope = input as a3.g1
                val offset = if (node.W()) {
                    scrollNode.o.d().c(scrollNode.o.h.value)
                } else {
                    scrollNode.o.f()
                }
                val orientation = scrollNode.q
                val offsetX = if (orientation == l1_2.Horizontal) offset else 0.0f
                val offsetY = if (orientation == l1_2.Vertical) offset else 0.0f
                a3.g1.h(scope, placeable, nd0.a_2.E(offsetX), nd0.a_2.E(offsetY))
                c0_2.a
            }
            7 -> g3(input as h3_2, first as a4.c_2, second as kotlin.jvm.functions.Function1<Any?, Any?>, third as b0.k_2)
            // q flips the direction, so delta is negated when q is false and the consumed amount
            // is multiplied back by the same sign. If less than the whole delta was consumed, the
            // job is cancelled: delta 10 with 4 consumed cancels with a message ending "(4.0 <
            // 10.0)".
            8 -> {
                val scrollingLogic = first as f0.i_2
                val job = second as g1
                val scope = third as n2_2
                val delta = input as Float
                val sign = if (scrollingLogic.q) 1.0f else -1.0f
                val scaledDelta = sign * delta
                val logic = scrollingLogic.p
                val offset = logic.e(logic.h(scaledDelta))
                val scrollLogic = scope.a
                val consumed = logic.g(logic.e(scrollLogic.c(scrollLogic.k, offset, 1))) * sign
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val message = "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " +
                        delta + ")"
                    val cancellation = CancellationException(message)
                    cancellation.initCause(null)
                    job.g(cancellation)
                }
                c0_2.a
            }
            // Each frame scrolls by the change since the last frame, for example from 100 to 110
            // gives delta 10. It then stores the new value and velocity. If more than half a pixel
            // went unconsumed (10 minus 9.2 leaves 0.8), animation.a() is called.
            9 -> {
                val lastValue = first as kotlin.jvm.internal.c0_2
                val scrollScope = second as l2_2
                val velocity = third as kotlin.jvm.internal.c0_2
                val animation = input as b0.j_2
                val delta = (animation.e.value as Number).toFloat() - lastValue.a
                val consumed = scrollScope.a(delta)
                lastValue.a = (animation.e.value as Number).toFloat()
                velocity.a = (animation.b() as Number).toFloat()
                if (Math.abs(delta - consumed) > 0.5f) {
                    animation.a()
                }
                c0_2.a
            }
            // An f9.f_2 state gets the placeholder, an f9.e_2 whose result.c is s9.m gets error,
            // and any other f9.e_2 gets fallback. A null replacement keeps the incoming state, as
            // do all other state types.
            10 -> {
                val placeholder = first as o2.c_2?
                val error = second as o2.c_2?
                val fallback = third as o2.c_2?
                var state = input as f9.h_2
                if (state is f9.f_2) {
                    if (placeholder != null) {
                        state = f9.f_2(placeholder)
                    }
                } else if (state is f9.e_2) {
                    val result = state.b
                    if (result.c is s9.m) {
                        if (error != null) {
                            state = f9.e_2(error, result)
                        }
                    } else if (fallback != null) {
                        state = f9.e_2(fallback, result)
                    }
                }
                state
            }
            // Kinds 11 and 12 forward the captured values and the BrazeUser input unchanged to
            // UserJavascriptInterfaceBase.
            11 -> UserJavascriptInterfaceBase.j(first as Int?, second as Month?, third as Int?, input as BrazeUser)
            12 -> UserJavascriptInterfaceBase.l(first as String, second as Double?, third as Double?, input as BrazeUser)
            // The coroutine started from e1.m targets the given value on sheetState, and its
            // returned job gets l3_2, built from sheetState and onHidden, through R.
            13 -> {
                val scope = first as a0_2
                val sheetState = second as o5_2
                val onHidden = third as kotlin.jvm.functions.Function0<Any?>
                val target = input as Float
                eg0.c0_2.B(scope, null, e1.m(sheetState, target, null, 2), 3).R(l3_2(sheetState, onHidden, 1))
                c0_2.a
            }
            // The label size packs width bits in the high and height bits in the low 32 bits of a
            // Long; a zero width skips clipping and draws the content directly.
            14 -> {
                val labelSize = first as m1.t0_2
                val padding = second as t1_2
                val alignment = third as d2.e_2
                val drawScope = input as j0_2
                val size = (labelSize.get() as j2.f_2).a
                val labelWidth = Float.fromBits((size shr 32).toInt())
                if (labelWidth > 0.0f) {
                    val gap = drawScope.Z(j4_2.a)
                    val canvasScope = drawScope.a
                    val startPadding = drawScope.Z(padding.b(drawScope.layoutDirection))
                    val endPadding = drawScope.Z(padding.d(drawScope.layoutDirection))
                    // The label start is its aligned position within the canvas width less both
                    // paddings, shifted by the start padding, so alignment is measured inside the
                    // padded area.
                    val labelStart = alignment.a(
                        nd0.a_2.E(labelWidth),
                        nd0.a_2.E(Float.fromBits((canvasScope.d() shr 32).toInt()) - startPadding - endPadding),
                        drawScope.layoutDirection
                    ) + startPadding
                    // Width 40 starting at 20 with gap 4 gives center 40 and a clip from 16 to 64
                    // horizontally. Vertically it runs from -8 to 8 for height 16, and the
                    // horizontal edges are clamped to 0 and the canvas width.
                    val halfWidth = labelWidth / 2f
                    val center = labelStart + halfWidth
                    val left = center - halfWidth - gap
                    val clipLeft = if (left < 0.0f) 0.0f else left
                    val right = center + halfWidth + gap
                    val canvasWidth = Float.fromBits((canvasScope.d() shr 32).toInt())
                    val clipRight = if (right > canvasWidth) canvasWidth else right
                    val labelHeight = Float.fromBits((size and 0xffffffffL).toInt())
                    val clipTop = -labelHeight / 2f
                    val clipBottom = labelHeight / 2f
                    val drawContext = canvasScope.b
                    // The size read before l().f() is handed back to mk_2.u in finally, so the
                    // drawing state is restored even when drawScope.b() throws.
                    val previousSize = drawContext.s()
                    drawContext.l().f()
                    try {
                        // Cut the outline out behind the floating label.
                        (drawContext.b as g8.i_2).i(clipLeft, clipTop, clipRight, clipBottom, 0)
                        drawScope.b()
                    } finally {
                        mk_2.u(drawContext, previousSize)
                    }
                } else {
                    drawScope.b()
                }
                c0_2.a
            }
            // Items are keyed by l40.h_2 and drawn by l40.i_2. The footer is l40.c_2.b whenever
            // uiState.l is true, even for an empty list. Otherwise, when uiState.m_2 is true and
            // there are items, an x_2 footer built with onEvent is added.
            15 -> {
                val items = first as List<*>
                val uiState = second as i40.e1_2
                val onEvent = third as kotlin.jvm.functions.Function1<Any?, Any?>
                val scope = input as l0.i_2
                val count = items.size
                val keyFactory = l40.h_2(items, 0)
                val itemContent = l40.i_2(items, uiState, onEvent, 0)
                scope.q(count, null, keyFactory, x1.c_2(itemContent, 802480018, true))
                if (uiState.l) {
                    l0.i_2.p(scope, l40.c_2.b)
                } else if (uiState.m_2 && !items.isEmpty()) {
                    val footer = x_2(1, onEvent)
                    l0.i_2.p(scope, x1.c_2(footer, 1666573268, true))
                }
                c0_2.a
            }
            // The request from params is subscribed with a success consumer wrapping ly.b_2 and an
            // error consumer wrapping qn.b_2. Navigation is not placed in the success callback, so
            // the new fragment opens right after subscribing.
            16 -> {
                val presenter = first as ly.d_2
                val params = second as HashMap<*, *>
                val vertical = third as k10.a_2
                val request = presenter.f.b.r(params)
                val scheduler = tc0.f_2.b
                val scheduled = request.g(scheduler).c(scheduler)
                val onSuccess = ly.b_2(presenter, 0)
                val successConsumer = w_2(18, onSuccess)
                val onError = qn.b_2(3)
                scheduled.d(successConsumer, ik.i_2(23, onError))
                android.support.v4.media.session.a_2.l(presenter.h, mo.r_2(presenter.j))
                // A detached view skips navigation. An attached view must be an my.e_2 whose
                // activityContext is MainActivity, or the casts throw. The fragment receives
                // vertical under "VERTICAL_EXTRA" in its arguments.
                val view = presenter.a as ly.c_2?
                if (view != null) {
                    val activityContext = (view as my.e_2).activityContext
                    val navigationView = (activityContext as MainActivity).G().e as NavigationView
                    val fragment: l0_2 = tz.w_2()
                    val bundle = Bundle()
                    bundle.putSerializable("VERTICAL_EXTRA", vertical)
                    fragment.arguments = bundle
                    navigationView.j(fragment, true, false)
                }
                c0_2.a
            }
            // The observer wrapping onEvent is added to owner's lifecycle before a0.j_2 builds the
            // result from onDispose, owner and that same observer.
            17 -> {
                val owner = first as androidx.lifecycle.x_2
                val onEvent = second as kotlin.jvm.functions.Function1<Any?, Any?>
                val onDispose = third as kotlin.jvm.functions.Function0<Any?>
                val observer = s2_2(1, onEvent)
                owner.lifecycle.a(observer)
                a0.j_2(onDispose, owner, observer, 2)
            }
            // The semantics entry under k3.m.c carries label and an m1.p_2 action built from scope
            // and tooltipState.
            18 -> {
                val label = first as String
                val scope = second as a0_2
                val tooltipState = third as y7_2
                val semantics = input as k3.a0_2
                val onShow = m1.p_2(0, scope, tooltipState)
                semantics.b(k3.m.c, k3.a_2(label, onShow))
                c0_2.a
            }
            // Works like kind 6 with different offset sources. scope.a is set to true only around
            // the g call and reset afterwards, and the vertical test is written the other way
            // round with the same outcome.
            19 -> {
                val node = first as t0_2
                val scrollNode = second as m1.a0_2
                val placeable = third as h1
                val scope = input as a3.g1
                val offset = if (node.W()) {
                    scrollNode.o.f().d((scrollNode.o.h as d0_2).value)
                } else {
                    scrollNode.o.r()
                }
                val orientation = scrollNode.q
                val offsetX = if (orientation == l1_2.Horizontal) offset else 0.0f
                val offsetY = if (orientation != l1_2.Vertical) 0.0f else offset
                scope.a = true
                scope.g(placeable, nd0.a_2.E(offsetX), nd0.a_2.E(offsetY), 0.0f)
                scope.a = false
                c0_2.a
            }
            // registrar.c is reassigned to the old collection combined with the names from
            // callbackCall.e, so each call adds to the collection.
            20 -> {
                val registrar = first as m8.r_2
                val callbackCall = input as k8.a_2
                val callbacks = registrar.c
                val serviceNames = callbackCall.e
                registrar.c = callbacks + xc0.o_2.l1(serviceNames)
                c0_2.a
            }
            // When the resolver drops any uri, a short Toast (duration 0) reports it. The
            // supported subset is still passed on, even if it is empty.
            21 -> {
                val resolver = first as y80.s_2
                val context = second as Context
                val onFilesSelected = third as kotlin.jvm.functions.Function1<Any?, Any?>
                val uris = input as List<*>
                val supported = resolver.b(uris)
                if (uris.size != supported.size) {
                    Toast.makeText(context, R.string.stream_compose_message_composer_file_not_supported, 0).show()
                }
                onFilesSelected.invoke(supported)
                c0_2.a
            }
            // The progress holder is updated before onProgressChange receives the attachment
            // currently held in the state together with the value.
            22 -> {
                val onProgressChange = first as kotlin.jvm.functions.Function2<Any?, Any?, Any?>
                val progress = second as z0_2
                val attachment = third as p1.u0_2
                val value = input as Float
                progress.q(value)
                onProgressChange.invoke(attachment.value as Attachment, value)
                c0_2.a
            }
            // Items are keyed by d80.n0_2 and drawn by p70.k0_2 with onClick and content, and no
            // footer is added.
            23 -> {
                val items = first as List<*>
                val onClick = second as kotlin.jvm.functions.Function1<Any?, Any?>
                val content = third as kotlin.jvm.functions.Function3<Any?, Any?, Any?, Any?>
                val scope = input as l0.i_2
                val count = items.size
                val keyFactory = d80.n0_2(9, items, false)
                val itemContent = p70.k0_2(items, onClick, content, 0)
                scope.q(count, null, keyFactory, x1.c_2(itemContent, -632812321, true))
                c0_2.a
            }
            // The search runs before the keyboard is hidden. A null keyboard is skipped, but a
            // non-null one must be a d3.l1_2.
            24 -> {
                val onSearch = first as kotlin.jvm.functions.Function1<Any?, Any?>
                val query = second as String
                val keyboard = third as j2_2?
                onSearch.invoke(query)
                if (keyboard != null) {
                    (keyboard as d3.l1_2).a()
                }
                c0_2.a
            }
            // Only one highlight is drawn, with priority A range, then B range, then the value's
            // own selection. Each range goes through offsetMapping.s, and a range mapping to equal
            // ends draws nothing.
            25 -> {
                val state = first as s0_2
                val value = second as v_2
                val offsetMapping = third as s3.p_2
                val drawScope = input as m2.e_2
                val layoutResult = state.d()
                if (layoutResult != null) {
                    val canvas = drawScope.d0().l()
                    val selectionRange = (state.A.value as p0_2).a
                    val secondaryRange = (state.B.value as p0_2).a
                    val textLayout = layoutResult.a
                    val layoutInput = textLayout.a
                    val multiParagraph = textLayout.b
                    val paint = state.y
                    val highlightColor = state.z
                    if (!p0_2.c(selectionRange)) {
                        paint.e(highlightColor)
                        val start = offsetMapping.s(p0_2.f(selectionRange))
                        val end = offsetMapping.s(p0_2.e(selectionRange))
                        if (start != end) {
                            canvas.t(textLayout.h(start, end), paint)
                        }
                    } else if (!p0_2.c(secondaryRange)) {
                        // The secondary highlight uses the text color, or k2.r_2.b when none is
                        // set, with its alpha scaled by 0.2, so an opaque color gives alpha 0.2.
                        val colorValue = layoutInput.b.b()
                        var textColor: k2.r_2? = k2.r_2(colorValue)
                        // 16 marks an unspecified color.
                        if (colorValue == 16L) {
                            textColor = null
                        }
                        val baseColor = if (textColor != null) textColor.a else k2.r_2.b
                        paint.e(k2.r_2.b(k2.r_2.d(baseColor) * 0.2f, baseColor))
                        val start = offsetMapping.s(p0_2.f(secondaryRange))
                        val end = offsetMapping.s(p0_2.e(secondaryRange))
                        if (start != end) {
                            canvas.t(textLayout.h(start, end), paint)
                        }
                    } else if (!p0_2.c(value.b)) {
                        paint.e(highlightColor)
                        val range = value.b
                        val start = offsetMapping.s(p0_2.f(range))
                        val end = offsetMapping.s(p0_2.e(range))
                        if (start != end) {
                            canvas.t(textLayout.h(start, end), paint)
                        }
                    }
                    // Clipping applies when the width is under multiParagraph.d, multiParagraph.c
                    // is true, or the height is under multiParagraph.e, unless layoutInput.f is 3.
                    // Width 200 against d 240 clips to a rectangle from 0 to the layout size,
                    // converted to packed float bits.
                    val size = textLayout.c
                    var clip = false
                    if (((size shr 32).toInt() < multiParagraph.d || multiParagraph.c ||
                            (size and 0xffffffffL).toInt() < multiParagraph.e) && layoutInput.f != 3
                    ) {
                        clip = true
                    }
                    if (clip) {
                        val bounds = re.d_2.j(
                            0L,
                            ((size shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                                ((size and 0xffffffffL).toInt().toFloat().toRawBits().toLong() and 0xffffffffL)
                        )
                        canvas.f()
                        k2.q_2.q(canvas, bounds)
                    }
                    val style = layoutInput.b.a
                    val foreground = style.a
                    val decoration = style.m_2 ?: y3.l_2.b
                    val shadow = style.n ?: q0_2.d
                    val drawStyle = style.p ?: m2.h_2.a
                    // A brush draws with the style's alpha, or 1.0 when the foreground is
                    // y3.n_2.a; without a brush a plain color is used. The canvas.p() in finally
                    // pairs with the canvas.f() done only when clipping.
                    try {
                        val brush = foreground.b()
                        val unspecified = y3.n_2.a
                        if (brush != null) {
                            val alpha = if (foreground !== unspecified) foreground.c() else 1.0f
                            n3.p_2.j(multiParagraph, canvas, brush, alpha, shadow, decoration, drawStyle)
                        } else {
                            val color = if (foreground !== unspecified) foreground.a() else k2.r_2.b
                            n3.p_2.i(multiParagraph, canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        if (clip) {
                            canvas.p()
                        }
                    }
                }
                c0_2.a
            }
            // previousMatched carries across calls whether the previous item equalled range. Only
            // the item right after such a match is restyled, and only when it is an n3.i0_2 span
            // with range's start and end. It then gets style, or an n3.i0_2 with default fields
            // when style is null.
            26 -> {
                val previousMatched = first as b0_2
                val range = second as n3.f_2
                val style = third as n3.i0_2?
                val item = input as n3.f_2
                val result: n3.f_2
                if (previousMatched.a) {
                    val itemStyle = item.a
                    val end = item.c
                    val start = item.b
                    result = if (itemStyle is n3.i0_2 && start == range.b && end == range.c) {
                        n3.f_2(
                            style ?: n3.i0_2(
                                0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535
                            ),
                            start,
                            end
                        )
                    } else {
                        item
                    }
                } else {
                    result = item
                }
                previousMatched.a = range == item
                result
            }
            // The new value is computed from the commands once. The session in sessionRef is
            // updated first, when present, and onValueChange gets the same value.
            27 -> {
                val processor = first as oy.b_2
                val onValueChange = second as kotlin.jvm.functions.Function1<Any?, Any?>
                val sessionRef = third as f0_2
                val commands = input as List<*>
                val session = sessionRef.a as z_2?
                val newValue = processor.c(commands)
                if (session != null) {
                    session.a(null, newValue)
                }
                onValueChange.invoke(newValue)
                c0_2.a
            }
            28 -> applyKeyCommand(input)
            else -> {
                // Every kind not matched above lands here, including negative ones. Top and bottom
                // padding are converted with density.k0 and added to the height only: 100 by 50
                // with 8 and 4 gives 100 by 62.
                val padding = first as t1_2
                val density = second as a4.c_2
                val sizeState = third as s80.z_2
                val size = input as a4.l_2
                val top = padding.a()
                val bottom = padding.c()
                val topPx = density.k0(top)
                val verticalPadding = density.k0(bottom) + topPx
                val packed = size.a
                val newSize = com.bumptech.glide.f_2.b(
                    (packed shr 32).toInt(),
                    (packed and 0xffffffffL).toInt() + verticalPadding
                )
                val currentSize = sizeState.c
                // The state is written and sizeState.a is called only when the size actually
                // changed, so an equal size triggers no update.
                if (!a4.l_2.a(newSize, (currentSize.value as a4.l_2).a)) {
                    currentSize.value = a4.l_2(newSize)
                    sizeState.a(newSize, (sizeState.d.value as a4.l_2).a)
                }
                c0_2.a
            }
        }
    }
}
