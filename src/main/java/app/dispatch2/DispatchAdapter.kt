@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch2

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Log
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.o0_2

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener as PhoneVerifyContract

import com.facebook.FacebookSdk as ListingFragment
import crashguard.CrashGuard

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.networknt.schema.resource.InputStreamSource
import com.networknt.schema.resource.UriSchemaLoader


import io.didomi.sdk.Didomi
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import io.didomi.sdk.lifecycle.`DidomiLifecycleHandler$createLifecycleObserver$lifecycleObserver$1`

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date


import androidx.compose.runtime.ShouldPauseCallback

import com.google.android.gms.tasks.Task as FirebaseTask

import com.facebook.internal.FetchedAppSettings

import kotlin.Unit

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.facebook.appevents.codeless.ViewIndexingTrigger

// This class forwards some parameters to its receiver.
class DispatchAdapter(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : com.google.firebase.components.ComponentFactory<Any>, cg.g_2, com.google.android.gms.tasks.SuccessContinuation<Any, Any>,
    com.google.android.gms.tasks.Continuation<Any, Any>, InputStreamSource, DidomiCallable,
    com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>, com.google.android.gms.tasks.OnCompleteListener<Any>, ShouldPauseCallback, PhoneVerifyContract, com.google.firebase.inject.Deferred.DeferredHandler<Any?>, io.reactivex.rxjava3.core.SingleOnSubscribe<Any>, ViewIndexingTrigger.OnShakeListener, app.coroutines3.ResultCallback<Any>,
    chat.ui.layout.DownloadCallback {

    override fun then(o: Any): FirebaseTask<Any> {
        val store = receiver as com.google.firebase.remoteconfig.internal.ConfigCacheClient
        val value = argument as com.google.firebase.remoteconfig.internal.ConfigContainer
        // The cache client's synchronized in-memory update (private to it) sets its cached task to
        // the value. The returned task is built separately from the same value.
        LibraryPrivates.call(com.google.firebase.remoteconfig.internal.ConfigCacheClient::class.java, store, "updateInMemoryConfigContainer", value)
        return com.google.android.gms.tasks.Tasks.forResult(value)
    }

    override fun onFileDownloaded(f: File) {
        val target = receiver as com.facebook.appevents.ml.ModelManager.TaskHandler
        val model = argument as app.chat.ui5.RuleSet
        // The model and rule file are set before the post-execute step (private to the handler)
        // runs, so the callback sees both.
        target.model = SdkModels.toModel(model)
        target.ruleFile = f
        (LibraryPrivates.get(com.facebook.appevents.ml.ModelManager.TaskHandler::class.java, target, "onPostExecute") as Runnable?)?.run()
    }

    override fun apply(database: Any?): Any {
        val store = receiver as com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
        val context = argument as com.google.android.datatransport.runtime.TransportContext
        val database = database as SQLiteDatabase
        // The store's batch load in this database (private to it): the events of the context's own
        // priority first, then of the other priorities while the limit isn't reached, each with its
        // stored metadata attached.
        return LibraryPrivates.call(com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore::class.java, store, "lambda\$loadBatch\$8", context, database)!!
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
                emitter.onSuccess(Unit)
            }

            20 -> {
                val call = receiver as app.network.SafeSuspendCall<*, *>
                // The call runs to its end on the subscribing thread (kotlinx's runBlocking).
                kotlinx.coroutines.runBlocking<Any?>(
                    block = o0_2(
                        emitter,
                        call,
                        argument,
                        null,
                        26
                    ) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?
                )
            }

            else -> {
                // The ad form's image attachments (with their context): the picked image's resized copy.
                // Inferred from its callers: the image holder f8.e_2 is ImageUploadAttachments.
                val source = receiver as attachmentstore.ImageUploadAttachments
                val uri = argument as Uri
                // If the uri can't be resolved, this throws instead of emitting null.
                val resolved = app.graphics.GraphicsUtils.compressImage(source.context, uri)!!
                emitter.onSuccess(resolved)
            }
        }
    }

    override fun shouldPause(): Boolean {
        // The lazy layout prefetch request's pause check while it composes (foundation's
        // PrefetchHandleProvider.HandleAndRequestImpl with its time averages, both private to it):
        // once it asks to pause, it stays paused.
        val state = receiver!!
        val timing = argument!!
        return LibraryPrivates.call(Class.forName("androidx.compose.foundation.lazy.layout.PrefetchHandleProvider\$HandleAndRequestImpl"), null, "performPausableComposition\$lambda\$10", state, timing) as Boolean
    }

    override fun call() {
        when (kind) {
            8 -> {
                Didomi.a(receiver as Didomi, argument as String)
            }

            else -> {
                `DidomiLifecycleHandler$createLifecycleObserver$lifecycleObserver$1`.b(
                    receiver as Didomi,
                    argument as FragmentActivity
                )
            }
        }
    }

    override fun onShake() {
        // The codeless setup's shake check (private to the Facebook SDK's CodelessManager): with
        // codeless events on in the app's settings and codeless setup enabled, it checks the
        // codeless session for the app id once per process.
        LibraryPrivates.call(
            com.facebook.appevents.codeless.CodelessManager::class.java,
            null,
            "onActivityResumed\$lambda-0",
            receiver as FetchedAppSettings?,
            argument as String
        )
    }

    override fun handle(event: com.google.firebase.inject.Provider<Any?>) {
        val first = receiver as com.google.firebase.inject.Deferred.DeferredHandler<Any?>
        val second = argument as com.google.firebase.inject.Deferred.DeferredHandler<Any?>
        // Every event reaches first before second.
        first.handle(event)
        second.handle(event)
    }

    override fun execute(): Any? {
        when (kind) {
            0 -> {
                val uploader = receiver as Uploader
                val ids = argument as Iterable<*>
                val store = LibraryPrivates.get(Uploader::class.java, uploader, "eventStore") as com.google.android.datatransport.runtime.scheduling.persistence.EventStore
                // The store's recordSuccess deletes the events by id; an empty id collection issues
                // no statement.
                @Suppress("UNCHECKED_CAST")
                store.recordSuccess(ids as Iterable<com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent>)
            }

            else -> {
                val uploader = receiver as Uploader
                val counts = argument as HashMap<*, *>
                for (entry in counts.entries) {
                    val healthStore = LibraryPrivates.get(Uploader::class.java, uploader, "clientHealthMetricsStore") as com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
                    val count = (entry.value as Int).toLong()
                    val name = entry.key as String
                    healthStore.recordLogEventDropped(count, com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.INVALID_PAYLOD, name)
                }
            }
        }
        return null
    }

    override fun then(task: FirebaseTask<Any>): Any? {
        when (kind) {
            4 -> {
                // The messaging library's token request deduplicator (package-private to it).
                val messaging = receiver!!
                val key = argument as String
                // The key is removed under the lock on messaging. The task is passed through
                // unchanged.
                synchronized(messaging) {
                    (LibraryPrivates.get(Class.forName("com.google.firebase.messaging.RequestDeduplicator"), messaging, "getTokenRequests") as MutableMap<*, *>).remove(key)
                }
                return task
            }

            12 -> {
                val fetcher = receiver as com.google.firebase.remoteconfig.internal.ConfigFetchHandler
                val fetchTime = argument as Date
                // The fetch handler records the fetch's status and time (private to it): a success
                // with its time, a throttled or other failure as such.
                LibraryPrivates.call(com.google.firebase.remoteconfig.internal.ConfigFetchHandler::class.java, fetcher, "updateLastFetchStatusAndTime", task, fetchTime)
                return task
            }

            13 -> {
                val fetcher = receiver as com.google.firebase.remoteconfig.internal.ConfigFetchHandler
                val extras = argument as HashMap<*, *>
                // Zero is passed as the second argument, with the extras passed through.
                return LibraryPrivates.call(com.google.firebase.remoteconfig.internal.ConfigFetchHandler::class.java, fetcher, "fetchIfCacheExpiredAndNotThrottled", task, 0L, extras)
            }

            else -> {
                // Opens the realtime stream, then either schedules a retry or reports the failure:
                // the realtime client's own continuation of its connection task (private to it).
                val client = receiver as com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
                val source = argument as FirebaseTask<*>
                return LibraryPrivates.call(com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient::class.java, client, "lambda\$beginRealtimeHttpStream\$1", source, task)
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
        // The loader's own redirect-following open (protected in it).
        return LibraryPrivates.call(UriSchemaLoader::class.java, loader, "openConnectionCheckRedirects", url.openConnection()) as InputStream
    }

    override fun onComplete(task: FirebaseTask<Any>) {
        val service = receiver as com.google.firebase.messaging.EnhancedIntentService
        val intent = argument as Intent
        // The messaging service finishes the intent's task once it is done (private to it).
        LibraryPrivates.call(com.google.firebase.messaging.EnhancedIntentService::class.java, service, "finishTask", intent)
    }

    override fun onResult(result: io.getstream.result.Result<Any>) {
        when (kind) {
            24 -> {
                val onSuccess = receiver as kotlin.jvm.functions.Function1<Any?, *>
                val onFailure = argument as kotlin.jvm.functions.Function1<Any?, *>
                // Success values go to receiver and failures go to argument. Any other result
                // subtype throws.
                when (result) {
                    is io.getstream.result.Result.Success<*> -> onSuccess.invoke(result.value)
                    is io.getstream.result.Result.Failure -> onFailure.invoke(result.value)
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            25 -> {
                // Inferred from its callers: kind 25 is DoOnResultCall and kind 28 ReturnOnErrorCall.
                val call = receiver as io.getstream.result.call.DoOnResultCall<Any>
                val callback = argument as app.coroutines3.ResultCallback<Any>
                // The call's result callback (stream-result-call's DoOnResultCall, private to it):
                // the consumer sees the result in the call's scope, then the callback.
                LibraryPrivates.call(
                    Class.forName("io.getstream.result.call.DoOnResultCall\$enqueue\$1"), null, "invokeSuspend\$lambda\$0",
                    call, io.getstream.result.call.Call.Callback<Any> { callback.onResult(it) }, result
                )
                return
            }

            26 -> {
                val call = receiver as io.getstream.result.call.DoOnStartCall<Any>
                val callback = argument as app.coroutines3.ResultCallback<Any>
                // The call's result callback (stream-result-call's DoOnStartCall, private to it):
                // the result reaches the callback on the main dispatcher.
                LibraryPrivates.call(
                    Class.forName("io.getstream.result.call.DoOnStartCall\$enqueue\$1"), null, "invokeSuspend\$lambda\$0",
                    call, io.getstream.result.call.Call.Callback<Any> { callback.onResult(it) }, result
                )
                return
            }

            27 -> {
                val call = receiver as io.getstream.result.call.MapCall<*, *>
                val callback = argument as app.coroutines3.ResultCallback<Any>
                // The call's result callback (stream-result-call's MapCall, private to it): unless
                // cancelled, a success is mapped and a failure passed on.
                LibraryPrivates.call(
                    Class.forName("io.getstream.result.call.MapCall"), null, "enqueue\$lambda\$1",
                    call, io.getstream.result.call.Call.Callback<Any> { callback.onResult(it) }, result
                )
                return
            }

            28 -> {
                val call = receiver as io.getstream.result.call.ReturnOnErrorCall<Any>
                val callback = argument as app.coroutines3.ResultCallback<Any>
                // The call's result callback (stream-result-call's ReturnOnErrorCall, private to
                // it): a failure is replaced by the fallback's result in the call's scope.
                LibraryPrivates.call(
                    Class.forName("io.getstream.result.call.ReturnOnErrorCall\$enqueue\$1"), null, "invokeSuspend\$lambda\$0",
                    call, io.getstream.result.call.Call.Callback<Any> { callback.onResult(it) }, result
                )
                return
            }

            else -> {
                val call = receiver as io.getstream.result.call.ZipCall<*, *>
                val callback = argument as app.coroutines3.ResultCallback<Any>
                // The first call's result callback (stream-result-call's ZipCall, private to it): a
                // success chains into the second call, a failure cancels it and reaches the
                // callback.
                LibraryPrivates.call(
                    Class.forName("io.getstream.result.call.ZipCall"), null, "enqueue\$lambda\$2",
                    call, io.getstream.result.call.Call.Callback<Any> { callback.onResult(it) }, result
                )
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // The in-app message wrapper's insets listener on its parent (private to it).
        return LibraryPrivates.call(
            DefaultInAppMessageViewWrapper::class.java,
            null,
            "addInAppMessageViewToViewGroup\$lambda\$0",
            argument as View,
            receiver as DefaultInAppMessageViewWrapper,
            view,
            insets
        ) as WindowInsetsCompat
    }
}
