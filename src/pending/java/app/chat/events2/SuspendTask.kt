/*
 * Runs one suspending body per instance, picked by a fixed integer given at construction: explicit
 * cases 0 to 28, with any other value taking the final branch. Each branch casts owner, input and,
 * for some cases, the invoke argument to the types it expects, so pairing an id with the wrong
 * arguments fails at the cast with a ClassCastException. The branches cover chat message, reaction
 * and connection handling, image and network request work, session settings, offer and listing UI
 * state, snackbars, and forwarding to other suspend blocks. The branches share no state with each
 * other; whatever state a branch changes lives in the objects it was given.
 */
package app.chat.events2

import android.util.Log
import chat.ChannelOpener
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.listing.model.SearchParameters
import d0.l1_2
import app.gesture.y0_2
import eg0.v1_2
import app.complaint.a3_2
import app.complaint.z2_2
import filters.FilterValue
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import items.FilterBarItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.compose3.r5_2
import app.ui.compose3.x5_2
import app.savedsearch4.ListingViewModel
import app.chat.events2.a0_2
import offer.EventParams
import offer.EventType
import offer.OfferAction
import offer.OfferNavigationEvent
import org.json.JSONException
import org.json.JSONObject
import pm.b1_2
import pm.c1_2
import pm.e1_2
import pm.j0_2
import pm.s0_2
import app.tasks.p0_2
import app.state3.v0_2
import app.state3.w0_2
import app.ui.chips.SnackbarController
import viewmodel.OfferViewModel
import app.chat5.l0_2
import yk.t1_2

/**
 * Runs one of several suspending bodies, chosen by [taskId].
 * [owner] and [input] are the values the chosen body works on; some bodies
 * also use the value passed to [invoke].
 */
class SuspendTask<T>(
    private val taskId: Int,
    private val owner: Any?,
    private val input: T,
) : suspend (Any?) -> Any? {

    /**
     * The return value depends on the branch: some return Unit, some a wrapped success or failure,
     * and some whatever an awaited or forwarded call yields.
     */
    override suspend fun invoke(value: Any?): Any? {
        return when (taskId) {
            0 -> {
                // The owner supplies both the logger through e() and the cache through the
                // property e, so the same object is read twice under the same name.
                val listener = owner as a0_2
                val cache = listener.e
                val message = input as Message

                try {
                    val logger = listener.e()
                    // Each log message is built only inside its level check, so the string
                    // interpolation costs nothing when that level is off.
                    if (logger.c.b(ob0.f_2.DEBUG, logger.a)) {
                        logger.b.a(ob0.f_2.DEBUG, logger.a, "[removeMessage] message.id: ${message.id}", null)
                    }

                    // The removal goes to listener.d first and then to three cache locations; each
                    // safe call skips a location whose lookup returns null, so a message missing
                    // from one place does not stop the others.
                    listener.d.c(message)

                    cache.b(message)?.b(message)
                    cache.k.h(message)
                    cache.i(message)?.a?.e(message)

                    val doneLogger = listener.e()
                    if (doneLogger.c.b(ob0.f_2.VERBOSE, doneLogger.a)) {
                        doneLogger.b.a(ob0.f_2.VERBOSE, doneLogger.a, "[removeMessage] completed: ${message.id}", null)
                    }

                    // Reaching this line means every removal step finished without throwing, and
                    // the branch returns sb0.g_2 built from Unit.
                    sb0.g_2(Unit)
                } catch (e: Throwable) {
                    val logger = listener.e()
                    if (logger.c.b(ob0.f_2.ERROR, logger.a)) {
                        logger.b.a(ob0.f_2.ERROR, logger.a, "[removeMessage] failed(${message.id}): $e", null)
                    }

                    // Any Throwable from the steps above becomes the return value instead of
                    // propagating, with an empty string used when the exception has no message.
                    sb0.f_2(sb0.d_2(e.message ?: "", e))
                }
            }
            1 -> {
                val listener = owner as a0_2
                val cache = listener.e
                val reaction = input as Reaction

                try {
                    val logger = listener.e()
                    if (logger.c.b(ob0.f_2.DEBUG, logger.a)) {
                        logger.b.a(ob0.f_2.DEBUG, logger.a, "[removeReaction] reaction.id: ${reaction.id}", null)
                    }

                    // The reaction's messageId is used to find the message in two cache paths, and
                    // t1_2.s runs once for each path that yields a non-null result, so it can run
                    // zero, one or two times.
                    cache.c(reaction.messageId)?.d(reaction.messageId)?.let { t1_2.s(it, reaction) }
                    cache.j(reaction.messageId)?.a(reaction.messageId)?.let { t1_2.s(it, reaction) }

                    val doneLogger = listener.e()
                    if (doneLogger.c.b(ob0.f_2.VERBOSE, doneLogger.a)) {
                        doneLogger.b.a(ob0.f_2.VERBOSE, doneLogger.a, "[removeReaction] completed: ${reaction.id}", null)
                    }

                    sb0.g_2(Unit)
                } catch (e: Throwable) {
                    val logger = listener.e()
                    if (logger.c.b(ob0.f_2.ERROR, logger.a)) {
                        logger.b.a(ob0.f_2.ERROR, logger.a, "[removeReaction] failed(${reaction.id}): $e", null)
                    }

                    sb0.f_2(sb0.d_2(e.message ?: "", e))
                }
            }
            2 -> {
                val loader = owner as n8.i_2
                val request = input as y8.h_2

                // The loader is handed the request together with the constant 1, and whatever that
                // call returns becomes this branch's result.
                n8.i_2.a(loader, request, 1)
            }
            3 -> {
                val scope = owner as w2.v_2
                val event = input as o0.b_2

                a3_2.e(scope, a1.c_2(event, null, 4))
                Unit
            }
            4 -> {
                val painter = input as o8.i_2
                val request = value as y8.h_2

                // The loader comes from painter.s.value and is cast twice: to n8.f_2 here and to
                // n8.i_2 when the request is executed.
                val loader = painter.s.value as n8.f_2
                val builder = y8.h_2.a(request)
                builder.d = ih.i_2(17, painter)
                builder.b()
                val defined = request.A
                // Defaults are filled in only where the incoming request left a value undefined,
                // so anything the caller set explicitly in request.A is kept.
                if (defined.a == null) {
                    builder.o = i20.c_2(18, painter)
                    builder.b()
                }
                if (defined.b == null) {
                    val contentScale = painter.n
                    // For example, a content scale equal to a3.h_2.b or a3.h_2.c gives FIT, and
                    // every other scale gives FILL.
                    builder.p = if (contentScale != a3.h_2.b && contentScale != a3.h_2.c) z8.f_2.FILL else z8.f_2.FIT
                }
                // Any value in defined.d other than EXACT, including null, is replaced with
                // INEXACT.
                if (defined.d != z8.d_2.EXACT) {
                    builder.f = z8.d_2.INEXACT
                }

                // Only the two result types are handled; any other type reaches the throw, and d_2
                // results may have no image, so painter.j runs only when result.a is non-null.
                when (val result = (loader as n8.i_2).b(builder.a())) {
                    is y8.o_2 -> o8.e_2(painter.j(result.a), result)
                    is y8.d_2 -> o8.c_2(result.a?.let { painter.j(it) }, result)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            5 -> {
                val fetcher = input as o9.o_2
                val response = value as o9.s_2

                // A response without a body fails right away with IllegalStateException("body ==
                // null") instead of producing an empty result.
                val body = response.e ?: throw IllegalStateException("body == null")
                val source = o9.o_2.b(fetcher, body) as h9.p_2
                // The MIME type is worked out from the fetcher's a_7 value together with the
                // response's d.a(), and the source is then tagged with h9.h_2.NETWORK.
                val mimeType = o9.o_2.f(fetcher.a_7, response.d.a())
                j9.i_2(source, mimeType, h9.h_2.NETWORK)
            }
            6 -> {
                val collector = owner as o90.p_2
                val job = input as v1_2

                // collect suspends until m_2 completes or the coroutine is cancelled, so this
                // branch does not return while the flow is still emitting.
                collector.m_2.collect(b8.j_2(14, collector, job))
            }
            7 -> {
                val target = owner as p0.g_2
                val info = input as aa.b_2

                vt.n_2.c(target, info)
                Unit
            }
            8 -> {
                val sessions = owner as pm.o_2
                val settings = sessions.b

                val subscribers = qm.c_2.a_7.b() as Map<*, *>
                // Lifecycle listening is set up only when at least one subscriber's a.i() returns
                // true; with an empty map, any() is false and only the log line runs.
                if (subscribers.values.any { (it as vk.h_2).a.i() }) {
                    settings.b()

                    // The first non-null source wins, and true is the default. For example, if
                    // a_7.a() returns null and b.a() returns false, the result is false and the
                    // disabled message is logged.
                    val sessionsEnabled = settings.a_7.a()
                        ?: settings.b.a()
                        ?: true

                    if (!sessionsEnabled) {
                        Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                    } else {
                        val app = sessions.a
                        app.a()
                        // The listener is added only after app.a() has run, and only on the
                        // enabled path.
                        app.j.add(o00.d_2(10))
                    }
                } else {
                    Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                }
                Unit
            }
            9 -> {
                val repository = owner as e1_2
                val sessionData = input as j0_2

                try {
                    repository.e.a(c1_2(repository, null, 1))
                } catch (e: Exception) {
                    Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: ${e.message}")

                    // Fall back to new session details when the stored data could not be updated.
                    if (repository.d(sessionData)) {
                        val details = repository.b.a(sessionData.a)
                        // The stored session becomes a copy of sessionData carrying the new
                        // details.
                        repository.h = j0_2.a(sessionData, details, null, null, 4)

                        val publisher = repository.c as pm.u0_2
                        // The publish runs in a new scope on publisher.e and is not awaited, so
                        // this branch can return before it finishes.
                        CoroutineScope(publisher.e).launch(block = s0_2(publisher, details, null))

                        // The fallback path reports the new session with the FALLBACK marker; when
                        // repository.d(sessionData) is false, the failure is only logged.
                        e1_2.a(repository, details.a, b1_2.FALLBACK)
                    }
                }
                Unit
            }
            10 -> {
                val viewModel = owner as OfferViewModel
                val action = input as OfferAction

                // The state is marked in progress with the chosen action before loading starts, so
                // observers see the selection before the page request runs.
                viewModel.uiState.update {
                    it.copy(isActionInProgress = true, selectedAction = action)
                }

                viewModel.loadPage(1, false)
                Unit
            }
            11 -> {
                val event = owner as OfferNavigationEvent
                val viewModel = input as OfferViewModel

                val offer = event.offerInfo
                // Category id and name become null when the offer has no category, and the event
                // type is always ORDER in this branch.
                val params = EventParams(
                    type = EventType.ORDER,
                    offerId = offer.id,
                    categoryId = offer.category?.id,
                    categoryName = offer.category?.name,
                    title = offer.title,
                )
                viewModel.events.a(OfferNavigationEvent(offer, params))
                Unit
            }
            12 -> {
                val controller = owner as qa0.o_2
                val input = input as String

                // Looks for an "@" at the start of the text or after a whitespace character.
                val length = input.length
                // For example, with "hi @an" the "@" is at index 3 and is preceded by a space, so
                // start is 4, the query is "an" and the range is 4 until 6; "a@b" yields no
                // suggestion unless the preceding character passes ik.b_2.p.
                val atIndex = input.lastIndexOf("@", length - 1)
                val suggestion = if (atIndex != -1 && (atIndex == 0 || ik.b_2.p(input[atIndex - 1]))) {
                    val start = atIndex + 1
                    val query = if (length >= start) input.subSequence(start, length).toString() else null
                    if (query != null && query.length >= 0) va0.a_2(query, start until length) else null
                } else {
                    null
                }

                val logger = controller.e
                if (logger.c.b(ob0.f_2.VERBOSE, logger.a)) {
                    logger.b.a(ob0.f_2.VERBOSE, logger.a, "[handleMentionSuggestions] suggestion: $suggestion", null)
                }

                // Without a suggestion the user list is empty and controller.c is never queried,
                // but the context switch below still runs, so an empty list is still delivered.
                val users = if (suggestion == null) {
                    emptyList<Any?>()
                } else {
                    controller.c.d(suggestion.a) as List<*>
                }

                withContext(e90.a_2.a, androidx.lifecycle.r_2(controller, users, null, 15))
                Unit
            }
            13 -> {
                val onFinished = input as () -> Any?

                try {
                    // The finally block makes onFinished run even when p0_2.b or the cast throws;
                    // the exception still propagates after the callback.
                    p0_2.b(owner as p0_2) as Set<*>
                } finally {
                    onFinished()
                }
                Unit
            }
            14 -> {
                val listener = input as r60.f_2

                // Only u0_2 and v0_2 states are handled; any other value of w0_2 reaches the
                // throw.
                when (val sdkState = value as w0_2) {
                    is r60.u0_2 -> {
                        r60.f_2.b(listener, sdkState.a)
                    }

                    is v0_2 -> {
                        when (val connectionState = sdkState.a) {
                            is r50.r_2 -> {
                                val connectionData = connectionState.f
                                // The suffixes are added only when present. For example, b
                                // "Connection failed", a blank e and f "timeout" give "Connection
                                // failed\nError details: timeout".
                                val moreInfo = if (!connectionData.e.isBlank()) {
                                    "\nMore information available at ".plus(connectionData.e)
                                } else {
                                    ""
                                }
                                val details = if (!connectionData.f.isEmpty()) {
                                    "\nError details: ${connectionData.f}"
                                } else {
                                    ""
                                }

                                val error = sb0.c_2(
                                    connectionData.b + moreInfo + details,
                                    connectionData.a,
                                    connectionData.c,
                                    null,
                                )

                                r60.f_2.b(listener, error)
                            }

                            is r50.p_2 -> {
                                val client = listener.l
                                val logger = client.w()
                                if (logger.c.b(ob0.f_2.INFO, logger.a)) {
                                    logger.b.a(
                                        ob0.f_2.INFO,
                                        logger.a,
                                        "[onConnected] user.id: '${connectionState.e.id}', connectionId: ${connectionState.f}",
                                        null,
                                    )
                                }
                                client.z().a(r60.l_2(connectionState))
                            }

                            is r50.c0_2 -> {
                                // On this state the reconnection helper is reset: c() runs, e
                                // records the current time in milliseconds, d is cleared to 0, and
                                // then a() runs, in that order.
                                val reconnection = listener.n
                                reconnection.c()
                                reconnection.e = System.currentTimeMillis()
                                reconnection.d = 0
                                reconnection.a()
                            }

                            else -> {
                                // Every other connection state is wrapped with the tag 14 and
                                // passed to listener.e.
                                listener.e(qb0.a_2(14, connectionState))
                            }
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            15 -> {
                val hostState = owner as x5_2
                val activity = input as MediaGalleryPreviewActivity
                // The error text comes from the activity's string resources, so it follows the
                // device locale.
                val message = activity.getString(R.string.stream_ui_message_list_video_display_error)

                x5_2.b(hostState, message, null, r5_2.Short, 6)
                Unit
            }
            16 -> {
                val message = input as Message
                val client = owner as l0_2

                // A cid that fails validation returns its failure unchanged, and no cache is
                // touched.
                when (val cid = a70.b_2.b(message.cid)) {
                    is sb0.g_2 -> {
                        try {
                            // A non-ephemeral message throws inside the try, so the caller gets
                            // the same "Could not cancel ephemeral message" failure as for a
                            // failed removal.
                            if (message.type != "ephemeral") {
                                throw IllegalArgumentException("Only ephemeral message can be canceled")
                            }
                            ki.c_2.m(client).b(message)?.b(message)
                            ki.c_2.m(client).k.h(message)
                            ki.c_2.m(client).i(message)?.a?.e(message)
                            // Unlike case 0, the client-side removal through r() runs after the
                            // cache removals, and true is returned only when every step succeeds.
                            client.r().c(message)
                            sb0.g_2(true)
                        } catch (e: Exception) {
                            sb0.f_2(sb0.d_2("Could not cancel ephemeral message", e))
                        }
                    }

                    is sb0.f_2 -> cid

                    else -> throw NoWhenBranchMatchedException()
                }
            }
            17 -> {
                val messageId = input as String
                val client = owner as l0_2

                val cache = ki.c_2.m(client)
                // Local sources are checked in order, with two cache lookups by messageId followed
                // by f(); the first non-null one wins.
                val message = cache.c(messageId)?.d(messageId)
                    ?: cache.j(messageId)?.a(messageId)
                    ?: ki.c_2.m(client).f() as Message?

                if (message != null) {
                    sb0.g_2(message)
                } else {
                    // The remote request runs only when no local copy exists, and its awaited
                    // result is returned as is.
                    client.q(messageId).await()
                }
            }
            18 -> {
                val errorMessage = input as String
                val controller = owner as SnackbarController

                x5_2.b(controller.hostState, errorMessage, null, r5_2.Short, 4)
                Unit
            }
            19 -> {
                val scope = owner as w2.v_2
                val action = input as y0_2

                // The action is wrapped with the constant 2 and launched from the scope, with the
                // other arguments left null and the trailing 7.
                z2_2.d(scope, null, null, d1.p0_2(action, 2), 7)
                Unit
            }
            20 -> {
                val listState = input as l0.y_2
                val count = owner as p1.d0_2
                // For example, a count of 6 runs the extra call on the list state with 5 and 0,
                // while a count of 5 does not; f(0, 0) runs in both cases, after the first call
                // returns.
                if ((count.value as Number).toInt() > 5) {
                    listState.b(l1_2.Default, l0.x_2(listState, 5, 0, null))
                }
                listState.f(0, 0)
                Unit
            }
            21 -> {
                val remoteSettings = input as sm.c_2
                val data = value as JSONObject

                Log.d("FirebaseSessions", "Fetched settings: $data")

                // Each setting starts as null and stays null when its key is missing, so an absent
                // "app_quality" object stores all nulls except the cache duration.
                var sessionsEnabled: Boolean? = null
                var samplingRate: Double? = null
                var sessionTimeout: Int? = null
                var settingsCacheDuration: Int? = null

                if (data.has("app_quality")) {
                    val qualityDataObject = data.get("app_quality") as JSONObject
                    // Fields are assigned one after another, so values read before a JSONException
                    // keep their values and the rest stay null.
                    try {
                        sessionsEnabled = if (qualityDataObject.has("sessions_enabled"))
                            qualityDataObject.get("sessions_enabled") as Boolean?
                        else null
                        samplingRate = if (qualityDataObject.has("sampling_rate"))
                            qualityDataObject.get("sampling_rate") as Double?
                        else null
                        sessionTimeout = if (qualityDataObject.has("session_timeout_seconds"))
                            qualityDataObject.get("session_timeout_seconds") as Int?
                        else null
                        if (qualityDataObject.has("cache_duration")) {
                            settingsCacheDuration = qualityDataObject.get("cache_duration") as Int?
                        }
                    } catch (ex: JSONException) {
                        Log.e(
                            "FirebaseSessions",
                            "Error parsing the configs remotely fetched: ",
                            ex
                        )
                    }
                }

                // For example, {"app_quality":{"sessions_enabled":true}} stores true, null
                // sampling, null timeout and the default sm.c_2.g duration.
                remoteSettings.e.c(
                    sm.g_2(
                        sessionsEnabled,
                        samplingRate,
                        sessionTimeout,
                        settingsCacheDuration ?: sm.c_2.g,
                        remoteSettings.a_7.a().c
                    )
                )
                Unit
            }
            22 -> {
                val filterKey = input as String
                val viewModel = owner as ListingViewModel

                // A null filter map is treated as empty, and the copy is changed rather than the
                // view model's map.
                val currentFilters = viewModel.currentFilters() ?: emptyMap()
                val updatedFilters = currentFilters.toMutableMap()

                // Toggles the quick filter that belongs to the given key.
                when (filterKey) {
                    "buyer_protection_filter" -> {
                        val existingFilter =
                            updatedFilters["buyer_protected"]?.firstOrNull()

                        // A filter counts as enabled only when its first value has code "1", so an
                        // empty list or any other code turns it on instead of removing it.
                        val isEnabled = existingFilter?.code == "1"

                        if (isEnabled) {
                            updatedFilters.remove("buyer_protected")
                        } else {
                            updatedFilters["buyer_protected"] =
                                listOf(FilterValue("1", "Vevővédelemmel ellátott"))
                        }
                    }

                    "free_filter" -> {
                        val existingFilter =
                            updatedFilters["free_taken"]?.firstOrNull()

                        val isEnabled = existingFilter?.code == "1"

                        if (isEnabled) {
                            updatedFilters.remove("free_taken")
                        } else {
                            // Any other key leaves the filters unchanged, but the state update and
                            // the reload below still run.
                            updatedFilters["free_taken"] = listOf(FilterValue("1", "Ingyen elvihető"))
                        }
                    }
                }

                // The filter bar items are rebuilt from the new parameters in the same update that
                // stores them, so the bar and the parameters stay in step.
                viewModel.uiState.update { state ->
                    val parameters = SearchParameters(updatedFilters)
                    state.copy(
                        items = state.items.map { item ->
                            if (item is FilterBarItem) {
                                ListingViewModel.createFilterItem(parameters)
                            } else {
                                item
                            }
                        },
                        searchParameters = parameters
                    )
                }

                // Cancelling the coroutine during this half-second delay stops the branch, and the
                // reload does not run.
                delay(500L)

                // The filters are read again from the view model here instead of reusing
                // updatedFilters.
                viewModel.loadListings(null, viewModel.currentFilters() ?: emptyMap())
                Unit
            }
            23 -> {
                val opener = input as ChannelOpener
                val cid = value as String

                // The cid comes from the invoke argument, not from the constructor.
                opener(cid)
                Unit
            }
            24 -> {
                val block = owner as suspend (t6.y_2) -> Any?
                val data = input as t6.y_2

                // Cases 24 to 26 only forward to the stored block and return whatever it returns;
                // case 25 unwraps the Ref and passes its current element.
                block(data)
            }
            25 -> {
                val block = owner as suspend (Any?) -> Any?
                val ref = input as Ref.ObjectRef<*>

                block(ref.element)
            }
            26 -> {
                val block = owner as suspend (t6.m) -> Any?
                val data = input as t6.m

                block(data)
            }
            27 -> {
                val group = input as tb0.g_2
                val scope = value as CoroutineScope

                // The scope's Job is recorded in group.d before group.b runs; a scope without a
                // Job still runs the block but is not recorded.
                val job = scope.coroutineContext[Job]
                if (job != null) {
                    group.d.add(job)
                }
                (group.b as suspend (CoroutineScope) -> Any?)(scope)
            }
            28 -> {
                val call = owner as tb0.h_2
                val callback = input as tb0.a_2

                val result = call.await() as sb0.h_2
                // A canceled call does not notify the callback.
                val delivered = if (result == sb0.f_2(sb0.a_2("The call was canceled before complete its execution."))) {
                    null
                } else {
                    result
                }
                if (delivered != null) {
                    // The callback is invoked only after switching to the ub0.a_2.a context.
                    withContext(ub0.a_2.a, i50.c_2(callback, delivered, null, 2))
                }
                Unit
            }
            else -> {
                // Any id outside 0 to 28 lands here: the awaited result goes to mapped.c, and the
                // original result is returned, not what mapped.c returns.
                val mapped = input as tb0.i_2

                val result = mapped.b.await()
                (mapped.c as suspend (sb0.h_2) -> Any?)(result as sb0.h_2)
                result
            }
        }
    }
}
