@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch2

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Log
import android.view.View

import androidx.fragment.app.q0_2
import androidx.lifecycle.o0_2

import b5.e2_2
import b5.PhoneVerifyContract

import com.facebook.FacebookSdk as ListingFragment
import crashguard.CrashGuard

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.networknt.schema.resource.InputStreamSource
import com.networknt.schema.resource.UriSchemaLoader

import app.events.v_2

import io.didomi.sdk.Didomi
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import io.didomi.sdk.lifecycle.`DidomiLifecycleHandler$createLifecycleObserver$lifecycleObserver$1`

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date

import app.ui.compose4.h1

import p1.b2_2

import com.google.android.gms.tasks.Task as FirebaseTask

import vd.u

import kotlin.Unit as c0_2

// This class forwards some parameters to its receiver.
class DispatchAdapter(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : com.google.firebase.components.ComponentFactory<Any>, cg.g_2, com.google.android.gms.tasks.SuccessContinuation<Any, Any>,
    com.google.android.gms.tasks.Continuation<Any, Any>, InputStreamSource, DidomiCallable,
    com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>, com.google.android.gms.tasks.OnCompleteListener<Any>, b2_2, PhoneVerifyContract, pl.a_2, io.reactivex.rxjava3.core.SingleOnSubscribe<Any>, pd.k_2, app.coroutines3.ResultCallback<Any>,
    chat.ui.layout.DownloadCallback {

    override fun then(o: Any): FirebaseTask<Any> {
        val store = receiver as lm.b_2
        val value = argument as lm.c_2
        synchronized(store) {
            // c is set while holding the lock on store. The returned task is built separately from
            // the same value.
            store.c = com.google.android.gms.tasks.Tasks.forResult(value)
        }
        return com.google.android.gms.tasks.Tasks.forResult(value)
    }

    override fun onFileDownloaded(f: File) {
        val target = receiver as com.facebook.appevents.ml.ModelManager.TaskHandler
        val model = argument as app.chat.ui5.RuleSet
        // g and f are set before h runs, so the callback sees both.
        target.g = model
        target.ruleFile = f
        target.h?.run()
    }

    override fun apply(database: Any?): Any {
        val store = receiver as cg.i_2
        val context = argument as vf.i_2
        val database = database as SQLiteDatabase
        val config = store.d
        // Loads the events with the context's own priority first.
        val eventList = store.u(database, context, config.b)
        // Other priorities are visited in enum order, so earlier constants fill the remaining room
        // first.
        for (priority in sf.d_2.values()) {
            if (priority == context.c) continue

            // Loads events of the other priorities only while the limit isn't reached.
            val remaining = config.b - eventList.size
            // Example: with a limit of 200 and 150 events already loaded, the next priority is
            // asked for at most 50. When the limit is reached, no later priority is queried.
            if (remaining <= 0) break

            eventList += store.u(database, context.b(priority), remaining)
        }

        // Attaches the stored metadata to each event before returning.
        val metadata = HashMap<Long, MutableSet<cg.h_2>>()
        val selection = StringBuilder("event_id IN (")
        for (index in eventList.indices) {
            selection.append((eventList[index] as cg.b_2).a)
            // A comma goes between ids but not after the last one, so ids 3 and 7 give "event_id
            // IN (3,7)".
            if (index < eventList.size - 1) selection.append(',')
        }
        selection.append(')')

        val cursor = database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            selection.toString(),
            null as Array<String?>?,
            null as String?,
            null as String?,
            null as String?
        )
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Each event id collects its metadata in a set, so identical name/value pairs are
                // stored once.
                metadata
                    .getOrPut(eventId) { HashSet() }
                    .add(cg.h_2(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // The cursor is closed even when reading a row throws.
            cursor.close()
        }

        val iterator = eventList.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as cg.b_2
            val eventId = event.a
            // Events with no metadata rows are left exactly as loaded.
            if (!metadata.containsKey(eventId)) continue
            val eventBuilder = event.c.c()
            for (pair in metadata[eventId]!!) {
                eventBuilder.f(pair.a, pair.b)
            }
            // The event is replaced in place with the same id and b, so list order and size never
            // change.
            iterator.set(cg.b_2(eventId, event.b, eventBuilder.g()))
        }
        return eventList
    }

    override fun subscribe(emitter: io.reactivex.rxjava3.core.SingleEmitter<Any>) {
        // kind picks which receiver and argument types a branch expects. A mismatch fails with
        // ClassCastException at the cast.
        when (kind) {

            18 -> {
                val dependencies = receiver as app.ui.deletereason.DeleteReasonDependencies
                val theme = argument as q20.ThemePreference
                val preferences = dependencies.c as app.dispatch5.PreferencesManager
                val ordinal = theme.ordinal
                val editor = preferences.preferences.edit()
                // The ordinal is what gets stored, so reordering the ThemePreference constants
                // changes how saved values are read back.
                editor.putInt("theme_preference", ordinal)
                editor.apply()
                emitter.onSuccess(c0_2)
            }

            20 -> {
                val call = receiver as app.network.SafeSuspendCall<*, *>
                eg0.CoroutineHelpers.H(
                    o0_2(
                        emitter,
                        call,
                        argument,
                        null,
                        26
                    )
                )
            }

            else -> {
                val source = receiver as f8.e_2
                val uri = argument as Uri
                // If the uri can't be resolved, this throws instead of emitting null.
                val resolved = app.graphics.GraphicsUtils.m(source.b as Context, uri)!!
                emitter.onSuccess(resolved)
            }
        }
    }

    override fun checkTimeout(): Boolean {
        val state = receiver as h1
        val timing = argument as n0.b_2
        // Once q becomes true it is never recomputed, so the timeout stays latched.
        if (!state.q) {
            state.j()
            timing.a = n0.b_2.a(state.o, timing.a)
            // q is true when i reports false for n at the deadline timing.a + timing.b.
            state.q = !state.i(state.n, timing.a + timing.b)
        }
        return state.q
    }

    override fun call() {
        when (kind) {
            8 -> {
                Didomi.a(receiver as Didomi, argument as String)
            }

            else -> {
                `DidomiLifecycleHandler$createLifecycleObserver$lifecycleObserver$1`.b(
                    receiver as Didomi,
                    argument as q0_2
                )
            }
        }
    }

    fun initializeTracking() {
        val settings = receiver as u?
        val value = argument as String
        // Tracking is skipped entirely when the crash shield reports gd.d_2 as crashing.
        if (CrashGuard.isObjectCrashing(gd.d_2::class.java)) return
        try {
            // A null settings object counts as disabled.
            val enabled = settings?.g == true
            val sdk = ListingFragment
            val manager = cd.o0_2.a
            val shielded = CrashGuard.isObjectCrashing(cd.o0_2::class.java)
            var available = false
            if (!shielded) {
                try {
                    cd.o0_2.a.e()
                    available = cd.o0_2.g.a()
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(cd.o0_2::class.java, e)
                }
            }
            if (enabled && available) {
                val instance = gd.d_2.a
                if (!CrashGuard.isObjectCrashing(instance)) {
                    try {
                        // The h flag makes the task run at most once per process, even when this
                        // is called repeatedly.
                        if (!gd.d_2.h) {
                            gd.d_2.h = true
                            ListingFragment.getExecutor().execute(v_2(value, 1))
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(instance, e)
                    }
                }
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(gd.d_2::class.java, e)
        }
    }

    override fun forwardEvent(event: pl.b_2) {
        val first = receiver as pl.a_2
        val second = argument as pl.a_2
        // Every event reaches first before second.
        first.forwardEvent(event)
        second.forwardEvent(event)
    }

    override fun execute(): Any? {
        when (kind) {
            0 -> {
                val uploader = receiver as CheckoutViewModel
                val ids = argument as Iterable<*>
                val store = uploader.d as cg.i_2
                // An empty id collection issues no statement.
                if (ids.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in ${cg.i_2.E(ids)}"
                    val database = store.d()
                    database.compileStatement(statement).execute()
                }
            }

            else -> {
                val uploader = receiver as CheckoutViewModel
                val counts = argument as HashMap<*, *>
                for (entry in counts.entries) {
                    val healthStore = uploader.j as cg.c_2
                    val count = (entry.value as Int).toLong()
                    val name = entry.key as String
                    (healthStore as cg.i_2).v(count, com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.INVALID_PAYLOD, name)
                }
            }
        }
        return null
    }

    override fun then(task: FirebaseTask<Any>): Any? {
        when (kind) {
            4 -> {
                val messaging = receiver as com.google.firebase.messaging.x_2
                val key = argument as String
                // The key is removed under the lock on messaging. The task is passed through
                // unchanged.
                synchronized(messaging) {
                    messaging.b.remove(key)
                }
                return task
            }

            12 -> {
                val fetcher = receiver as lm.f_2
                val fetchTime = argument as Date
                // A success stores status -1 along with the fetch time. Failures store only the
                // status: 2 for km.e_2 and 1 otherwise. A failed task with no exception writes
                // nothing.
                if (task.isSuccessful) {
                    val metadata = fetcher.g
                    // Writes are serialized on metadata.b, so concurrent fetch results can't
                    // interleave their edits.
                    synchronized(metadata.b) {
                        metadata.a.edit()
                            .putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime.time)
                            .apply()
                    }
                } else {
                    val error = task.exception
                    if (error != null) {
                        if (error is km.e_2) {
                            val metadata = fetcher.g
                            synchronized(metadata.b) {
                                metadata.a.edit()
                                    .putInt("last_fetch_status", 2)
                                    .apply()
                            }
                        } else {
                            val metadata = fetcher.g
                            synchronized(metadata.b) {
                                metadata.a.edit()
                                    .putInt("last_fetch_status", 1)
                                    .apply()
                            }
                        }
                    }
                }
                return task
            }

            13 -> {
                val fetcher = receiver as lm.f_2
                val extras = argument as HashMap<*, *>
                // Zero is passed as the second argument, with the extras passed through.
                return fetcher.b(task, 0L, extras)
            }

            else -> {
                // Opens the realtime stream, then either schedules a retry or reports the failure.
                val client = receiver as lm.i_2
                val source = argument as FirebaseTask<*>
                var inputStream: InputStream? = null
                var errorStream: InputStream? = null
                var responseCode: Int? = null
                try {
                    // A failed source task is turned into an IOException so it takes the same
                    // cleanup and retry path as a connection error.
                    if (!source.isSuccessful) throw IOException(source.exception)

                    client.f = source.result as HttpURLConnection
                    inputStream = client.f.getInputStream()
                    errorStream = client.f.getErrorStream()
                    responseCode = client.f.getResponseCode()
                    // Only a 200 response marks the client as connected and starts reading the
                    // stream.
                    if (responseCode == 200) {
                        synchronized(client) {
                            client.c = 8
                        }
                        client.q.e(0, lm.k_2.f)
                        client.g = client.j(client.f)
                        client.g.c()
                    }
                } catch (e: IOException) {
                    if (client.e) synchronized(client) {
                        client.c = 8
                    } else Log.d(
                        "FirebaseRemoteConfig",
                        "Exception connecting to real-time RC backend. Retrying the connection...",
                        e
                    )
                    client.b(inputStream, errorStream)
                    synchronized(client) {
                        client.b = false
                    }
                    // A retry is scheduled only when e is false and either no response code was
                    // read or d accepts the code.
                    val retryable = !client.e && (responseCode == null || lm.i_2.d(responseCode))
                    if (retryable) {
                        client.k(Date(System.currentTimeMillis()))
                    }
                    if (!retryable && responseCode!! != 200) {
                        var message = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            responseCode
                        )
                        // For a 403 response, the error body from the connection replaces the
                        // generic message.
                        if (responseCode == 403) message = lm.i_2.f(client.f.getErrorStream())
                        km.f_2(message, responseCode, 0)
                        client.g()
                    } else {
                        client.h()
                    }
                    client.f = null
                    client.g = null
                    // The failure is reported through the client, so the caller always gets a
                    // completed null result here.
                    return com.google.android.gms.tasks.Tasks.forResult(null)
                } catch (th: Throwable) {
                    client.b(inputStream, errorStream)
                    synchronized(client) {
                        client.b = false
                    }
                    val retryable = !client.e && (responseCode == null || lm.i_2.d(responseCode))
                    if (retryable) {
                        client.k(Date(System.currentTimeMillis()))
                    }
                    if (!retryable && responseCode!! != 200) {
                        var message = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            responseCode
                        )
                        if (responseCode == 403) message = lm.i_2.f(client.f.getErrorStream())
                        km.f_2(message, responseCode, 0)
                        client.g()
                    } else {
                        client.h()
                    }
                    // Cleanup and retry scheduling happen first, and then the error still reaches
                    // the caller.
                    throw th
                }
                client.b(inputStream, errorStream)
                synchronized(client) {
                    client.b = false
                }
                // On this path the response code was read, because every step before the try's end
                // completed.
                val retryable = !client.e && lm.i_2.d(responseCode!!)
                if (retryable) {
                    client.k(Date(System.currentTimeMillis()))
                }
                // A 200 response or a retryable code ends with h(). Any other code is reported as
                // a connection failure.
                if (retryable || responseCode == 200) {
                    client.h()
                } else {
                    var message = String.format(
                        "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                        responseCode
                    )
                    if (responseCode == 403) message = lm.i_2.f(client.f.getErrorStream())
                    km.f_2(message, responseCode!!, 0)
                    client.g()
                }
                // The connection and stream are cleared so that a later attempt starts fresh.
                client.f = null
                client.g = null
                return com.google.android.gms.tasks.Tasks.forResult(null)
            }
        }
    }

    override fun create(container: com.google.firebase.components.ComponentContainer): Any {
        val name = receiver as String
        // The version is derived from the Context supplied by the container.
        val version = (argument as com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor<Context>).extract(container.get(Context::class.java) as Context)
        return com.google.firebase.platforminfo.LibraryVersions.create(name, version)
    }

    override fun getInputStream(): InputStream {
        val loader = receiver as UriSchemaLoader
        val url = argument as URL
        return UriSchemaLoader.a(loader, url)
    }

    override fun onComplete(task: FirebaseTask<Any>) {
        val service = receiver as com.google.firebase.messaging.f_2
        val intent = argument as Intent
        service.a(intent)
    }

    override fun onResult(result: sb0.h_2<Any>) {
        when (kind) {
            24 -> {
                val onSuccess = receiver as kotlin.jvm.functions.Function1<Any?, *>
                val onFailure = argument as kotlin.jvm.functions.Function1<Any?, *>
                // Success values go to receiver and failures go to argument. Any other result
                // subtype throws.
                when (result) {
                    is sb0.g_2<*> -> onSuccess.invoke(result.value)
                    is sb0.f_2 -> onFailure.invoke(result.value)
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            25 -> {
                val handler = receiver as tb0.i_2
                val callback = argument as app.coroutines3.ResultCallback<Any>
                eg0.CoroutineHelpers.B(handler.d, null, t10.c_2(handler, result, callback, null, 4), 3)
                return
            }

            26 -> {
                val handler = receiver as tb0.i_2
                val callback = argument as app.coroutines3.ResultCallback<Any>
                eg0.CoroutineHelpers.B(handler.d, ub0.a_2.a, i50.c_2(callback, result, null, 4), 2)
                return
            }

            27 -> {
                val mapper = receiver as tb0.k_2
                val callback = argument as app.coroutines3.ResultCallback<Any>
                // Once the guard reports a(), results are dropped without a callback.
                val current = if (mapper.c.a()) null else result
                if (current != null) {
                    val transform = mapper.d as kotlin.jvm.functions.Function1<Any?, Any?>
                    val mapped = when (current) {
                        is sb0.g_2<*> -> {
                            val value = current.value
                            // Only a success value is transformed. A failure is forwarded
                            // unchanged.
                            sb0.g_2(transform.invoke(value))
                        }

                        is sb0.f_2 -> current
                        else -> throw NoWhenBranchMatchedException()
                    }
                    callback.onResult(mapped)
                }
                return
            }

            28 -> {
                val handler = receiver as tb0.l_2
                val callback = argument as app.coroutines3.ResultCallback<Any>
                eg0.CoroutineHelpers.B(handler.c, null, t10.c_2(handler, result, callback, null, 5), 3)
                return
            }

            else -> {
                val mapper = receiver as tb0.k_2
                val callback = argument as app.coroutines3.ResultCallback<Any>
                val guard = mapper.c
                val call = mapper.d as tb0.d_2
                // After the guard trips, neither the next call nor the callback runs.
                if (guard.a()) return
                if (result is sb0.g_2<*>) {
                    // A success chains into the next call, and that call's outcome reaches the
                    // callback.
                    call.enqueue(ag.b_2(mapper, result, callback, 12))
                } else if (result is sb0.f_2) {
                    val failure = sb0.f_2(result.value)
                    // On failure the pending call is cancelled before the failure is delivered.
                    call.cancel()
                    callback.onResult(failure)
                }
            }
        }
    }

    override fun wrapView(insets: e2_2, view: View): e2_2 {
        return DefaultInAppMessageViewWrapper.m(
            receiver as DefaultInAppMessageViewWrapper,
            argument as View,
            view,
            insets
        )
    }
}
