/*
 * Runs one of several suspend bodies picked by caseId, each working on the receiver held in
 * target: caseId 0 to 13 have their own branch and any other value takes the default branch. The
 * create method builds a fresh instance with the same caseId and target, casting target to the
 * type that branch expects. The invoke method starts that new instance by calling invokeSuspend
 * with c0_2.a as its first result. Each branch is a resumable state machine keyed on label: label
 * 0 does the setup and may return COROUTINE_SUSPENDED, a later call resumes from the stored label,
 * and an unknown label throws IllegalStateException.
 */
package app.chat.ui3

import coroutines.j_2
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.o0_2
import app.animation.m0_2
import app.gesture.q_2
import app.gesture.y0_2
import eg0.f0_2
import hg0.h1
import hg0.m
import io.getstream.chat.android.client.call.RetrofitCall
import k5.v_2
import app.ui.compose3.y7_2
import kotlin.jvm.functions.Function1 as l_2
import app.complaints.p0_2
import app.tasks.h0_2
import app.state3.t_2
import wc0.c0_2
import java.io.IOException

/**
 * Suspend block shared by several callers; [caseId] selects the body and [target] is its receiver.
 */
class TaskContinuation(
    val target: Any?,
    completion: ad0.e_2?,
    val caseId: Int
) : kotlin.coroutines.jvm.internal.SuspendLambda(1, completion), l_2<ad0.e_2, Any?> {
    /**
     * Resume point of the state machine. It is 0 before the first run and 1 after a suspension,
     * and case 1 also uses 2. On re-entry, any label a branch does not handle makes invokeSuspend
     * throw IllegalStateException.
     */
    var label = 0

    /**
     * The cast happens here, so a target of the wrong type fails with ClassCastException before
     * any branch runs. Cases 9, 10 and 12 all cast to tb0.i_2 yet run different bodies. Any caseId
     * outside 0 to 13 is rebuilt with caseId 14 and must hold a y50.g_2.
     */
    override fun create(completion: ad0.e_2): ad0.e_2 = when (caseId) {
        0 -> TaskContinuation(target as EventSource, completion, 0)
        1 -> TaskContinuation(target as y0_2, completion, 1)
        2 -> TaskContinuation(target as RetrofitCall, completion, 2)
        3 -> TaskContinuation(target as m5.c_2, completion, 3)
        4 -> TaskContinuation(target as v_2, completion, 4)
        5 -> TaskContinuation(target as y7_2, completion, 5)
        6 -> TaskContinuation(target as r60.f_2, completion, 6)
        7 -> TaskContinuation(target as tb0.g_2, completion, 7)
        8 -> TaskContinuation(target as tb0.h_2, completion, 8)
        9 -> TaskContinuation(target as tb0.i_2, completion, 9)
        10 -> TaskContinuation(target as tb0.i_2, completion, 10)
        11 -> TaskContinuation(target as tb0.l_2, completion, 11)
        12 -> TaskContinuation(target as tb0.i_2, completion, 12)
        13 -> TaskContinuation(target as wb0.b_2, completion, 13)
        else -> TaskContinuation(target as y50.g_2, completion, 14)
    }

    /**
     * Runs a new instance from create, so this object's label is not advanced by invoke; c0_2.a is
     * the result that label 0 receives.
     */
    override fun invoke(completion: ad0.e_2): Any? =
        (create(completion) as TaskContinuation).invokeSuspend(c0_2.a)

    /**
     * Every branch compares its call results with COROUTINE_SUSPENDED. On a match it hands the
     * marker back, and the next call with the resumed value continues at the stored label.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (caseId) {
            0 -> {
                val suspended = bd0.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Resume path: the value delivered for the suspended m.o call is passed to
                    // a.a_2.C and is then ignored, and the branch ends with c0_2.a.
                    a.a_2.C(result)
                } else {
                    a.a_2.C(result)
                    val events: h1 = (target as EventSource).events
                    val collector = ErrorResponseConverter(2, 0, null)
                    // The label is set before m.o is called, so that if the call suspends,
                    // re-entry lands in the label 1 branch above and does not repeat the setup.
                    label = 1
                    if (m.o(events, collector, this) == suspended) {
                        return suspended
                    }
                }
                return c0_2.a
            }
            1 -> {
                val unit = c0_2.a
                val state = target as y0_2
                val suspended = bd0.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        // Label 2 means the session step below suspended. Resuming it sets state.A
                        // to true and ends, which skips the y0_2.a lookup that already ran before
                        // the suspension.
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        a.a_2.C(result)
                        state.A = true
                        return unit
                    }
                    a.a_2.C(result)
                } else {
                    a.a_2.C(result)
                    label = 1
                    if (state.s(this) == suspended) {
                        return suspended
                    }
                }
                // Reached after state.s completes, either at once or on resume at label 1. If pair
                // or state.i is null, nothing more happens here and the branch goes straight to
                // setting state.A.
                val pair = y0_2.a(state)
                if (pair != null) {
                    val text = pair.a as String
                    val length = (pair.b as p0_2).a
                    val session: q_2? = state.i
                    if (session != null) {
                        label = 2
                        // Empty text, or p0_2.c(length) returning true, makes this step unit
                        // without calling anything. Otherwise d0.b_2 builds an action for the
                        // session, and eg0.c0_2.O runs an o0_2 around it on session.a_7.
                        val step: Any? = if (text.length == 0 || p0_2.c(length)) {
                            unit
                        } else {
                            val action = d0.b_2(session, text, length, null, 2)
                            eg0.c0_2.O(session.a_7, o0_2(session, action, null), this)
                        }
                        // Any step result other than the suspension marker is folded to unit. So
                        // this branch either returns the marker, to resume at label 2, or falls
                        // through to set state.A.
                        if ((if (step != suspended) unit else step) == suspended) {
                            return suspended
                        }
                    }
                }
                // state.A becomes true on every completing path of case 1, either here or in the
                // label 2 branch.
                state.A = true
                return unit
            }
            2 -> {
                val call = target as RetrofitCall
                val suspended = bd0.a_2.COROUTINE_SUSPENDED
                var out = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.C(result)
                } else {
                    a.a_2.C(result)
                    val context: j_2 = call.callScope.getCoroutineContext()
                    val retrofit = i50.a_2(call, null, 0)
                    label = 1
                    // The branch returns whatever eg0.c0_2.O yields on the call scope's context,
                    // the marker included. On resume, the result passed in is returned unchanged.
                    out = eg0.c0_2.O(context, retrofit, this)
                    if (out == suspended) {
                        out = suspended
                    }
                }
                return out
            }
            3 -> {
                val unit = c0_2.a
                val suspended = bd0.a_2.COROUTINE_SUSPENDED
                var out: Any? = unit
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.C(result)
                } else {
                    a.a_2.C(result)
                    val migration = target as m5.c_2
                    // This case never suspends. The label becomes 1, but out stays c0_2.a, so a
                    // completed first entry returns unit.
                    label = 1
                    val editor: SharedPreferences.Editor = (migration.e.value as SharedPreferences).edit()
                    val keys = migration.f
                    // A null key set clears every entry in these preferences; otherwise only the
                    // listed keys are removed.
                    if (keys == null) {
                        editor.clear()
                    } else {
                        for (s in keys as Set<String>) {
                            editor.remove(s)
                        }
                    }
                    // commit writes synchronously and returns false on failure. The failure
                    // becomes an IOException before any file removal or key-set clearing happens.
                    if (!editor.commit()) {
                        throw IOException("Unable to delete migrated keys from SharedPreferences.")
                    }
                    // m5.a_2.a is called with the context and name only when no entries remain and
                    // both migration.c and migration.d are non-null. If either is null, the empty
                    // preferences are left in place.
                    if ((migration.e.value as SharedPreferences).all.isEmpty()) {
                        val context: Context? = migration.c
                        if (context != null) {
                            val name: String? = migration.d
                            if (name != null) {
                                m5.a_2.a(context, name)
                            }
                        }
                    }
                    // The key set is cleared only after a successful commit. When keys is null,
                    // this line does nothing.
                    keys?.clear()
                    if (out == suspended) {
                        out = suspended
                    }
                }
                return out
            }
            4 -> {
                val suspended = bd0.a_2.COROUTINE_SUSPENDED
                var out = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.C(result)
                } else {
                    a.a_2.C(result)
                    val block = target as v_2
                    label = 1
                    // The whole branch delegates to block.invoke with this continuation. Its
                    // return, suspended or not, becomes this case's result, and a resumed value is
                    // passed back as is.
                    out = block.invoke(this)
                    if (out == suspended) {
                        out = suspended
                    }
                }
                return out
            }
            5 -> {
                val suspended = bd0.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.C(result)
                } else {
                    a.a_2.C(result)
                    val owner = target as y7_2
                    label = 1
                    val cont = eg0.l_2(1, com.bumptech.glide.c_2.w(this))
                    cont.s()
                    // Before cont.r() is checked, holder.c is set to TRUE and cont is stored in
                    // owner.c. Both are therefore in place even when this branch returns the
                    // marker, and resumption then ends with c0_2.a whatever value arrives.
                    val holder: m0_2 = owner.b
                    holder.c.value = java.lang.Boolean.TRUE
                    owner.c = cont
                    if (cont.r() == suspended) {
                        return suspended
                    }
                }
                return c0_2.a
            }
            6 -> {
                val unit = c0_2.a
                val suspended = bd0.a_2.COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.C(result)
                } else {
                    a.a_2.C(result)
                    val owner = ((target as r60.f_2).l)
                    label = 1
                    val logger = owner.w()
                    val filter = logger.c
                    val tag = logger.a
                    val level = ob0.f_2.WARN
                    // The WARN line reaches logger.b.a only when filter.b accepts that level and
                    // tag. After logging, owner.z().a is called with t_2.a, and its non-marker
                    // result is replaced by unit.
                    if (filter.b(level, tag)) {
                        logger.b.a(level, tag, "[onWebSocketEventLost] no args", null)
                    }
                    val outcome = owner.z().a(this, t_2.a)
                    if (outcome == suspended) {
                        return suspended
                    }
                }
                return unit
            }
            7 -> {
                val call = target as tb0.g_2
                val suspended = bd0.a_2.COROUTINE_SUSPENDED
                var out = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.C(result)
                } else {
                    a.a_2.C(result)
                    val logger = call.c.value as ob0.i_2
                    val filter = logger.c
                    val tag = logger.a
                    val level = ob0.f_2.DEBUG
                    // Same filter-then-log pattern as the other branches. The DEBUG message is
                    // written once on first entry, before eg0.c0_2.O is called with the context
                    // from call.a.
                    if (filter.b(level, tag)) {
                        logger.b.a(level, tag, "[await] no args", null)
                    }
                    val context: j_2 = call.a.getCoroutineContext()
                    val task = ma0.j_2(call, null, 27)
                    label = 1
                    out = eg0.c0_2.O(context, task, this)
                    if (out == suspended) {
                        out = suspended
                    }
                }
                return out
            }
            8 -> {
                val suspended = bd0.a_2.COROUTINE_SUSPENDED
                var out = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.C(result)
                } else {
                    a.a_2.C(result)
                    val call = target as tb0.h_2
                    val cache = call.d
                    var value = cache.a
                    // Double-checked creation: cache.a is read without the lock and then read
                    // again inside synchronized(cache). Two first callers of this block therefore
                    // do not both build a value through eg0.c0_2.e, and later callers reuse the
                    // stored one.
                    if (value == null) synchronized(cache) {
                        value = cache.a
                        if (value == null) {
                            value = eg0.c0_2.e(call.c, null, null, h0_2(call, null, 5), 3)
                            cache.a = value
                        }
                    }
                    val deferred = value as f0_2
                    label = 1
                    // The shared value is cast to f0_2, and its t0 result, or the value delivered
                    // on resume, is returned.
                    out = deferred.t0(this)
                    if (out == suspended) {
                        out = suspended
                    }
                }
                return out
            }
            9 -> {
                val suspended = bd0.a_2.COROUTINE_SUSPENDED
                var out = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.C(result)
                } else {
                    a.a_2.C(result)
                    val call = target as tb0.i_2
                    // Cases 9, 10 and 12 share a tb0.i_2 receiver and the context cast from
                    // call.d.b, and they differ only in the task given to eg0.c0_2.O. Here it is
                    // ma0.j_2; cases 10 and 12 use h0_2 with other arguments.
                    val context = call.d.b as j_2
                    val task = ma0.j_2(call, null, 29)
                    label = 1
                    out = eg0.c0_2.O(context, task, this)
                    if (out == suspended) {
                        out = suspended
                    }
                }
                return out
            }
            10 -> {
                val suspended = bd0.a_2.COROUTINE_SUSPENDED
                var out = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.C(result)
                } else {
                    a.a_2.C(result)
                    val call = target as tb0.i_2
                    val context = call.d.b as j_2
                    val task = h0_2(call, null, 6)
                    label = 1
                    out = eg0.c0_2.O(context, task, this)
                    if (out == suspended) {
                        out = suspended
                    }
                }
                return out
            }
            11 -> {
                val suspended = bd0.a_2.COROUTINE_SUSPENDED
                var out = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.C(result)
                } else {
                    a.a_2.C(result)
                    val call = target as tb0.l_2
                    // Same shape as case 9, but with a tb0.l_2 receiver, a context cast from
                    // call.c.b and a tb0.j_2 task.
                    val context = call.c.b as j_2
                    val task = tb0.j_2(call, null, 1)
                    label = 1
                    out = eg0.c0_2.O(context, task, this)
                    if (out == suspended) {
                        out = suspended
                    }
                }
                return out
            }
            12 -> {
                val suspended = bd0.a_2.COROUTINE_SUSPENDED
                var out = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.C(result)
                } else {
                    a.a_2.C(result)
                    val call = target as tb0.i_2
                    val context = call.d.b as j_2
                    val task = h0_2(call, null, 8)
                    label = 1
                    out = eg0.c0_2.O(context, task, this)
                    if (out == suspended) {
                        out = suspended
                    }
                }
                return out
            }
            13 -> {
                val suspended = bd0.a_2.COROUTINE_SUSPENDED
                var out = result
                // The labeled run lets a missing call, or a null await result, leave the block and
                // reach the cancellation result at the end.
                run block@{
                    if (label != 0) {
                        if (label != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        a.a_2.C(result)
                    } else {
                        a.a_2.C(result)
                        val wrapper = target as wb0.b_2
                        var call: tb0.d_2? = wrapper.a
                        // When wrapper.e.a() returns true, wrapper.a is ignored. A true check and
                        // a null wrapper.a both end in the same sb0.f_2 result without awaiting.
                        if (wrapper.e.a()) {
                            call = null
                        }
                        if (call == null) {
                            return@block
                        }
                        label = 1
                        out = call.await(this)
                        if (out == suspended) {
                            return suspended
                        }
                    }
                    // A non-null await result, on first entry or on resume, is returned as is. A
                    // null one falls out of the block.
                    val handled = out as sb0.h_2?
                    if (handled != null) {
                        return handled
                    }
                }
                // Built fresh each time from an sb0.a_2 that carries the cancellation message, and
                // returned in place of a call result.
                return sb0.f_2(sb0.a_2("The call was canceled before complete its execution."))
            }
            else -> {
                val owner = target as y50.g_2
                val suspended = bd0.a_2.COROUTINE_SUSPENDED
                var out = result
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.C(result)
                } else {
                    a.a_2.C(result)
                    val logger = owner.b()
                    val filter = logger.c
                    val tag = logger.a
                    val level = ob0.f_2.VERBOSE
                    if (filter.b(level, tag)) {
                        logger.b.a(level, tag, "[removeStoredDevice] no args", null)
                    }
                    label = 1
                    // y50.g_2.a is called with owner and this continuation. Its value, whether
                    // returned directly or delivered on resume, is then cast to Boolean, so any
                    // other type throws ClassCastException.
                    out = y50.g_2.a(owner, this)
                    if (out == suspended) {
                        return suspended
                    }
                }
                val removed = out as Boolean
                val logger = owner.b()
                val filter = logger.c
                val tag = logger.a
                val level = ob0.f_2.INFO
                // The INFO line reports the Boolean result. Like the VERBOSE line before the call,
                // it is written only when filter.b accepts the level and tag, and the branch
                // returns c0_2.a either way.
                if (filter.b(level, tag)) {
                    logger.b.a(level, tag, "[removeStoredDevice] removed: $removed", null)
                }
                return c0_2.a
            }
        }
    }
}
