/*
 * A suspend function object over the plugin `o_2` whose `stateIndex` picks one of three jobs.
 * Index 0 takes a query, config and timestamp and branches on the query type: `h70.e_2` starts a
 * channel query through `g0.c`, and `h70.f_2` hands the search text to `f0.c` and then to `o_2.c`.
 * Index 1 combines three flows with a state object and collects the result. Any other index turns
 * a search-message state into paired results and writes them to `m0`.
 */
package chat.query

import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import wc0.c0_2
import wc0.r_2
import java.util.concurrent.CancellationException

/**
 * Only 0 and 1 are matched explicitly; every other `stateIndex` falls into the search-state
 * branch, so the input's type must match the index or the casts throw `ClassCastException`.
 */
class ChatStateSuspendLambda(val stateIndex : Int, val plugin : o_2) : suspend (Any?) -> Any? {

    override suspend fun invoke(input: Any?): Any? {
        val viewModel = plugin

        when (stateIndex) {
            0 -> {
                // Index 0 expects an `r_2` holding a `g_2` query, a `c_2` config and a `Number`
                // timestamp in `a`, `b` and `c`.
                val triple = input as r_2<*, *, *>
                val query = triple.a as h70.g_2
                val config = triple.b as g70.c_2
                val ts = (triple.c as Number).toLong()
                val logger = viewModel.k2()
                val info = ob0.f_2.INFO
                // The message is only built and passed to `b.a` when `c.b` returns true for this
                // level and tag `a`; every log call in both classes follows this gate.
                if (logger.c.b(info, logger.a)) {
                    logger.b.a(info, logger.a, "[observeInit] ts: $ts, query: $query, config: $config", null)
                }
                when (query) {
                    is h70.e_2 -> {
                        eg0.c0_2.k(viewModel.e0.b as ad0.j_2)
                        // The request is a new `c_2` made from `o_2.e(config.a, "")` and the
                        // original sort, so the incoming config is not passed on as is.
                        val filter = o_2.e(config.a, "")
                        val sort = config.b

                        val copy = g70.c_2(filter, sort)

                        // A throwable from `g0.c` is caught and kept instead of rethrown, so this
                        // invocation still returns normally. Cancellation is logged at VERBOSE and
                        // any other failure at ERROR.
                        val failure = try {
                            viewModel.g0.c(ChatSuspendLambda(1, viewModel, copy))
                            null
                        } catch (it: Throwable) {
                            it
                        }
                        if (failure != null) {
                            val failureLogger = viewModel.k2()
                            if (failure is CancellationException) {
                                val verbose = ob0.f_2.VERBOSE
                                if (failureLogger.c.b(verbose, failureLogger.a)) {
                                    failureLogger.b.a(verbose, failureLogger.a, "[observeQueryChannels] cancelled", null)
                                }
                            } else {
                                val error = ob0.f_2.ERROR
                                if (failureLogger.c.b(error, failureLogger.a)) {
                                    failureLogger.b.a(
                                        error,
                                        failureLogger.a,
                                        "[observeQueryChannels] failed: $failure",
                                        null
                                    )
                                }
                            }
                        }
                    }
                    is h70.f_2 -> {
                        // The search branch passes `d0.b` here, where the channel branch passed
                        // `e0.b`.
                        eg0.c0_2.k(viewModel.d0.b as ad0.j_2)
                        val queryText = query.a

                        val searchLogger = viewModel.k2()
                        val debug = ob0.f_2.DEBUG
                        if (searchLogger.c.b(debug, searchLogger.a)) {
                            searchLogger.b.a(debug, searchLogger.a, "[handleSearchQuery] query: '$queryText'", null)
                        }

                        // `f0.c` gets a `ChatSuspendLambda` that calls `o_2.d` with the same text.
                        // `o_2.c` then runs directly after it.
                        viewModel.f0.c(ChatSuspendLambda(0, viewModel, queryText))

                        o_2.c(viewModel, queryText)
                    }
                }
            }
            1 -> {
                val state = input as ka0.c_2

                // The three flows `state.t`, `q0` and the `n` of `o9.g_2.n(X)` are combined by
                // `j_2`. The combined flow is then collected through `hg0.m.h`.
                val combined = d_2(
                    arrayOf<hg0.h_2<*>>(state.t, viewModel.q0, o9.g_2.n(viewModel.X).n),
                    j_2(viewModel, state, null)
                )
                hg0.m.h(combined, androidx.lifecycle.r_2(viewModel, null, 2))
            }
            else -> {
                // Fields used: `a` is the query text, `c` the messages, `d` loading, `e` loading
                // more and `b` can load more.
                val state = input as b_2

                val logger = viewModel.k2()
                val verbose = ob0.f_2.VERBOSE
                if (logger.c.b(verbose, logger.a)) {
                    logger.b.a(
                        verbose,
                        logger.a,
                        "[observeSearchMessages] state: SearchMessageState(query='" + state.a +
                            "', messages.size=" + state.c.size +
                            ", isLoading=" + state.d +
                            ", isLoadingMore=" + state.e +
                            ", canLoadMore=" + state.b + ")",
                        null
                    )
                }

                val repository = viewModel.X.r()
                // One lookup covers the cids of all messages together, with repeated cids passed
                // as they come.
                val channels = repository.k(state.c.map { message: Message -> message.cid }, null) as List<*>

                viewModel.j2()
                // `k0.value` must hold an `h70.g_2`, or this cast throws.
                val searchQuery = viewModel.k0.value as h70.g_2
                val isLoading = state.d
                val isLoadingMore = state.e
                // For example, `b = false` (nothing more to load) gives `endOfResults = true`.
                val endOfResults = !state.b
                // Each message does a linear scan of `channels`, so the cost grows with the number
                // of messages times the number of channels.
                val results = state.c.map { message: Message ->
                    // pair each message with the loaded channel of the same cid, if any
                    val channel = channels.firstOrNull { (it as Channel).cid == message.cid } as Channel?
                    h70.c_2(channel, message)
                }
                // The new `a_2` replaces whatever `m0` held before.
                viewModel.m0.value = h70.a_2(isLoading, isLoadingMore, endOfResults, results, searchQuery)
            }
        }
        // All three branches end here and return `c0_2.a`.
        return c0_2.a
    }
}
