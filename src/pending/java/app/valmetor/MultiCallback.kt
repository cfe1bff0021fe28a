package app.valmetor

import android.util.Log
import actions.Action
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.InstanceFactory
import consumers.Consumer
import container.DependencyContainer
import crashguard.CrashGuard
import deferred.ProviderCallback
import deferred.ProviderHandle
import executors.MainThreadExecutor
import features.FeatureCallback
import log.LogFilter
import log.LogLevel
import provision.Transformer
import sessionevents.SessionEvent
import sessionevents.SessionEvents
import streams.Cancellable
import streams.Clearable
import tracking.TrackingSwitch
import java.util.concurrent.ScheduledExecutorService

/**
 * Shared implementation of several small callback interfaces; [type] selects the behaviour.
 */
class MultiCallback(val type: Int) : Consumer, LogFilter, Action, Cancellable, Clearable,
    FeatureCallback, ProviderCallback, InstanceFactory, Transformer {

    /**
     * extra is ignored; only type selects behaviour.
     */
    constructor(type: Int, extra: Any?) : this(type)

    override fun run() {}

    // Results and errors handed here are ignored
    override fun accept(o: Any) {
        // Type 21 expects Unit and every other type expects a Throwable. A mismatch throws
        // ClassCastException.
        when (type) {
            21 -> o as Unit
            else -> o as Throwable
        }
    }

    /**
     * Encodes the session event as JSON and returns it as UTF-8 bytes.
     */
    override fun apply(o: Any): Any {
        val event = o as SessionEvent
        val json = SessionEvents.ENCODER.encode(event)
        Log.d("FirebaseSessions", "Session Event Type: SESSION_START")
        return json.toByteArray(Charsets.UTF_8)
    }

    override fun isLoggable(level: LogLevel, tag: String): Boolean {
        return when (type) {
            // For type 1, only levels with priority 6 or higher pass; every other type lets all
            // levels through.
            1 -> level.priority >= 6
            else -> true
        }
    }

    override fun cancel() {}

    override fun clear() {}

    /**
     * Both branches are skipped while CrashGuard marks TrackingSwitch as crashing. Exceptions from
     * the switch go to CrashGuard instead of propagating.
     */
    override fun onResult(enabled: Boolean) {
        if (enabled) {
            if (!CrashGuard.isCrashing(TrackingSwitch::class.java)) {
                try {
                    TrackingSwitch.enabled.set(true)
                } catch (e: Throwable) {
                    CrashGuard.handle(TrackingSwitch::class.java, e)
                }
            }
        } else {
            if (!CrashGuard.isCrashing(TrackingSwitch::class.java)) {
                try {
                    TrackingSwitch.enabled.set(false)
                } catch (e: Throwable) {
                    CrashGuard.handle(TrackingSwitch::class.java, e)
                }
            }
        }
    }

    override fun onAvailable(handle: ProviderHandle) {}

    override fun create(container: DependencyContainer): Any {
        // Unlisted types fall back to the installations registrar factory.
        return when (type) {
            11 -> FirebaseSessionsRegistrar.b(container)
            12 -> FirebaseSessionsRegistrar.a(container)
            // The cast throws if the held executor is not a ScheduledExecutorService.
            24 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
            25 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
            26 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
            27 -> MainThreadExecutor.INSTANCE
            else -> FirebaseInstallationsRegistrar.a(container)
        }
    }
}
