/*
 * One class stands in for several single-method callback interfaces from RxJava, Firebase and
 * other libraries, and the integer given at construction picks the behaviour of the methods that
 * branch on it. Only accept, isLoggable and create branch on that integer. run, cancel, clear and
 * handle do nothing, apply always encodes a session event, and onCompleted always flips the
 * tracking switch. An instance holds no state beyond the integer, so one object can be handed to
 * any of these interfaces.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.valmetor

import android.util.Log
import io.reactivex.rxjava3.functions.Action
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.InstallationsComponents
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import app.dispatch2.LibraryPrivates
import com.google.firebase.components.ComponentFactory as InstanceFactory
import io.reactivex.rxjava3.functions.Consumer
import com.google.firebase.components.ComponentContainer as DependencyContainer
import crashguard.CrashGuard
import com.google.firebase.inject.Deferred.DeferredHandler as ProviderCallback
import com.google.firebase.inject.Provider as ProviderHandle
import com.google.firebase.concurrent.UiExecutor as MainThreadExecutor
import com.facebook.internal.FeatureManager.Callback as FeatureCallback
import log.LogFilter
import io.getstream.log.Priority as LogLevel
import com.google.android.datatransport.Transformer
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import io.reactivex.rxjava3.functions.Cancellable
import io.getstream.log.android.file.StreamLogFileManager.ClearManager as Clearable
import com.facebook.appevents.codeless.CodelessManager as TrackingSwitch
import java.util.concurrent.ScheduledExecutorService

/**
 * Shared implementation of several small callback interfaces; [type] selects the behaviour.
 */
class MultiCallback(val type: Int) : Consumer<Any>, LogFilter, Action, Cancellable, Clearable,
    FeatureCallback, ProviderCallback<Any>, InstanceFactory<Any>, Transformer<Any, Any> {

    /**
     * The second argument is accepted and discarded, so both constructors give the same behaviour
     * for a given type.
     */
    constructor(type: Int, extra: Any?) : this(type)

    override fun run() {}

    // Results and errors handed here are ignored
    override fun accept(o: Any) {
        // The casts only check the argument's runtime type: type 21 expects Unit and every other
        // type a Throwable, and a mismatch throws ClassCastException.
        when (type) {
            21 -> o as Unit
            else -> o as Throwable
        }
    }

    override fun apply(o: Any): Any {
        // This method ignores type, and any input that is not a SessionEvent makes the cast throw.
        val event = o as SessionEvent
        val json = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        Log.d("FirebaseSessions", "Session Event Type: SESSION_START")
        // The encoder's JSON string is returned as UTF-8 bytes, which is the output this
        // transformer produces.
        return json.toByteArray(Charsets.UTF_8)
    }

    override fun isLoggable(level: LogLevel, tag: String): Boolean {
        return when (type) {
            // Type 1 passes only priorities whose numeric level is 6 or higher, so level 6 passes
            // and level 5 is dropped; every other type lets all messages through.
            1 -> level.level >= 6
            else -> true
        }
    }

    override fun cancel() {}

    override fun clear() {}

    /**
     * The flag is forwarded unchanged: true enables the codeless switch and false disables it.
     */
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            TrackingSwitch.enable()
        } else {
            TrackingSwitch.disable()
        }
    }

    override fun handle(handle: ProviderHandle<Any>) {}

    override fun create(container: DependencyContainer): Any {
        // Types 24 to 27 return shared executors, and any type not listed here, 0 included, falls
        // through to the installations factory.
        return when (type) {
            // The registrar's own component factories (R8's b and a), private in the served library.
            11 -> LibraryPrivates.call(FirebaseSessionsRegistrar::class.java, null, "getComponents\$lambda\$1", container)
            // Type 12 maps to lambda$0 while type 11 maps to lambda$1, so the type numbers and
            // lambda numbers run in opposite order.
            12 -> LibraryPrivates.call(FirebaseSessionsRegistrar::class.java, null, "getComponents\$lambda\$0", container)
            // Each cast assumes the registrar's provider yields a ScheduledExecutorService, and
            // the background, blocking and lite pools each come from their own provider.
            24 -> ExecutorsRegistrar.BG_EXECUTOR.get() as ScheduledExecutorService
            25 -> ExecutorsRegistrar.BLOCKING_EXECUTOR.get() as ScheduledExecutorService
            26 -> ExecutorsRegistrar.LITE_EXECUTOR.get() as ScheduledExecutorService
            27 -> MainThreadExecutor.INSTANCE
            else -> InstallationsComponents.create(container)
        }
    }
}
