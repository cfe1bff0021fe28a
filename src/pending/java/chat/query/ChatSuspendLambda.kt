/*
 * A suspend no-argument function object whose `stateIndex` picks one of eight actions, casting
 * `owner` and `payload` differently for each. Index 0 forwards search text to `o_2.d`. Index 1
 * builds a channel-query request, stores a new state in `r0` and collects it with
 * `ChatStateSuspendLambda(1)`. Index 3 emits a held value and clears it, and index 4 wraps either
 * the result of `y_2.f` or the thrown error. Index 6 shows a floating action mode and hides it
 * once `completion.a.h()` ends, and the last branch sets a state value only while `request.b.h()`
 * runs.
 */
package chat.query

import app.orders.e0_2
import android.os.Looper
import android.view.ActionMode
import app.ui2.a0_2
import app.ui2.u
import app.ui2.v0_2
import k5.s0_2
import k5.v_2
import k5.y_2
import k5.z0_2
import kotlin.jvm.internal.Ref
import kotlin.jvm.functions.Function3 as q_2
import wc0.c0_2

/**
 * `owner` and `payload` are untyped, so a wrong pairing with `stateIndex` only shows up as a
 * `ClassCastException` at run time.
 */
class ChatSuspendLambda(val stateIndex : Int, val owner : Any?, val payload : Any?) : suspend () -> Any? {

    override suspend fun invoke() : Any? {
        return when (stateIndex){
            0 -> {
                val viewModel = owner as o_2
                val queryText = payload as String
                o_2.d(viewModel, queryText)
                c0_2.a
            }
            1 -> {
                val request = payload as g70.c_2
                val filter = request.a
                val sort = request.b
                val viewModel = owner as o_2
                // The request's arguments come from the caller's filter and sort plus the plugin
                // fields `Y`, `a0` and `Z`.
                val queryChannelsRequest = a50.f_2(filter, 0, viewModel.Y, sort, viewModel.a0, viewModel.Z, 2)
                val logger = viewModel.k2()
                val debug = ob0.f_2.DEBUG
                if (logger.c.b(debug, logger.a)) {
                    logger.b.a(debug, logger.a, "[observeQueryChannels] request: $queryChannelsRequest", null)
                }
                val client = viewModel.X
                val eventHandlerFactory = viewModel.b0
                val scope = viewModel.d0
                // A second log goes through `ob0.g_2` under the fixed tag
                // "Chat:Client-StatePlugin" rather than the plugin's own logger.
                if (ob0.g_2.c.b(debug, "Chat:Client-StatePlugin")) {
                    ob0.g_2.b.a(
                        debug,
                        "Chat:Client-StatePlugin",
                        "[queryChannelsAsState] request: $queryChannelsRequest",
                        null
                    )
                }
                // `r0` is overwritten on each run of this branch. It must be assigned before the
                // collection below, which reads it.
                viewModel.r0 = o9.g_2.r(
                    client,
                    scope,
                    v_2(client, scope, queryChannelsRequest, eventHandlerFactory, null)
                )
                // The collected state comes back into `ChatStateSuspendLambda` index 1.
                hg0.m.h(
                    d90.h_2(viewModel.r0 as hg0.h_2<*>, 4),
                    ChatStateSuspendLambda(1, viewModel)
                )
                c0_2.a
            }
            2 -> {
                val target = owner as a0_2
                // Indexes 2 and 5 have the same shape: they wrap the owner and hand a new object
                // built from the `q_2` payload to a launcher.
                v0_2.m(u(target, 3), e0_2(payload as q_2, target, null, 10))
                c0_2.a
            }
            3 -> {
                val latest = payload as Ref.ObjectRef<Any?>
                val collector = owner as hg0.i_2<Any?>
                val value = latest.element
                // the sentinel stands for "no value yet" and is emitted as null
                collector.emit(if (value === ig0.c_2.b) null else value)
                // Clearing the element means a later run with no new value emits null instead of
                // repeating the old one.
                latest.element = null
                c0_2.a
            }
            4 -> {
                val fetcher = payload as y_2
                val loadState : z0_2 = try {
                    y_2.f(fetcher, true) as z0_2
                } catch (e : Throwable) {
                    // On any throwable the load state becomes an `s0_2` carrying `fetcher.g().a()`
                    // as an int together with the error.
                    s0_2((fetcher.g().a() as Number).toInt(), e)
                }
                // Unlike the other branches, this one returns the `wc0.l_2` pair instead of
                // `c0_2.a`.
                wc0.l_2(loadState, java.lang.Boolean.TRUE)
            }
            5 -> {
                val target = owner as f8.q_2
                m1.h_2.g(m1.i_2(target, 3), i50.b_2(payload as q_2, target, null, 9))
                c0_2.a
            }
            6 -> {
                val done = c0_2.a
                val toolbar = owner as x0.f_2
                val onClose = toolbar.e
                val view = toolbar.a
                val completion = x0.d_2()
                val content = payload as z0.d_2
                var callback = x0.c_2(
                    completion,
                    x0.b_2(toolbar, content, 0),
                    x0.b_2(toolbar, content, 1),
                    view
                )
                // A null from `b`, or no `b` at all, keeps the default callback.
                val transformed = toolbar.b?.invoke(callback) as x0.c_2?
                if (transformed != null) {
                    callback = transformed
                }
                // When not on the view's looper, including when the view has no handler, the show
                // runnable is posted. It is created once and cached in `i`.
                if (Looper.myLooper() !== view.handler?.looper) {
                    var showAction = toolbar.i
                    if (showAction == null) {
                        showAction = androidx.fragment.app.d_2(toolbar, callback, completion, 16)
                        toolbar.i = showAction
                    }
                    view.post(showAction)
                } else {
                    val mode = view.startActionMode(x0.k_2(callback), ActionMode.TYPE_FLOATING)
                        ?: return done
                    toolbar.h = mode
                }
                try {
                    // The `finally` runs whether `h()` returns or throws, including on
                    // cancellation, so the mode is always closed from here.
                    completion.a.h()
                } finally {
                    onClose.a()
                    if (Looper.myLooper() !== view.handler?.looper) {
                        var hideAction = toolbar.j
                        if (hideAction == null) {
                            hideAction = x0.e_2(0, toolbar)
                            toolbar.j = hideAction
                        }
                        view.post(hideAction)
                    } else {
                        toolbar.h?.finish()
                    }
                    // Removing the cached show runnable stops a post that has not run yet from
                    // reopening the mode after it was closed.
                    toolbar.i?.let { view.removeCallbacks(it) }
                    toolbar.h = null
                }
                done
            }
            else -> {
                val stateHolder = owner as z0.c_2
                val request = payload as z0.b_2
                val current = stateHolder.c
                try {
                    // `c` holds the request only while `h()` runs and is reset to null afterwards,
                    // even if it throws.
                    current.value = request
                    request.b.h()
                } finally {
                    current.value = null
                }
                c0_2.a
            }
        }
    }

}
