/*
 * Stand-in for the analytics SDK's measurement internals that R8 merged into the app's
 * MultiTypeHolder (the session manager's start and expiry, the consent sources): Google's
 * play-services-measurement runs the real ones under other obfuscated names, so no served class
 * has these. Only the members MultiTypeHolder calls, doing their plain work: the persisted values
 * are kept in memory, the logger writes to Logcat and the frontend keeps the last user property
 * and events it was given.
 */
package measurement

import android.os.Bundle
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

/** The runtime's parts, each of which must be set up before it is read. */
class MeasurementRuntime(
    val persistedConfig: PersistedConfig = PersistedConfig(),
    val logger: MeasurementLogger = MeasurementLogger(),
    val frontend: MeasurementFrontend = MeasurementFrontend(),
    private val tracker: SessionTracker = SessionTracker(),
    private val enabled: Boolean = true,
) {
    fun isEnabled(): Boolean = enabled

    fun sessionTracker(): SessionTracker = tracker

    companion object {
        @JvmStatic
        fun checkConfigReady(config: PersistedConfig?) {
            checkNotNull(config) { "Component not created" }
        }

        @JvmStatic
        fun checkLoggerReady(logger: MeasurementLogger?) {
            checkNotNull(logger) { "Component not created" }
        }

        @JvmStatic
        fun checkFrontendReady(frontend: MeasurementFrontend?) {
            checkNotNull(frontend) { "Component not created" }
        }
    }
}

/** The session values the runtime keeps between starts. */
class PersistedConfig(private val sessionTimeoutMillis: Long = 30 * 60 * 1000L) {
    val startNewSession = AtomicBoolean(false)
    val lastActiveTime = StoredLong()
    val sessionId = StoredLong()
    val firstReferrer = StoredString()

    /** Whether more than the session timeout passed since the last activity. */
    fun isSessionExpired(nowMillis: Long): Boolean = nowMillis - lastActiveTime.read() > sessionTimeoutMillis
}

class StoredLong {
    private var value = 0L

    fun store(newValue: Long) {
        value = newValue
    }

    fun read(): Long = value
}

class StoredString {
    private var value: String? = null

    fun store(newValue: String?) {
        value = newValue
    }

    fun read(): String? = value
}

class MeasurementLogger {
    val verbose = LogChannel(Log.VERBOSE, logTag())

    fun logTag(): String = "FA"
}

class LogChannel(private val priority: Int, private val tag: String) {
    fun log(message: String) {
        Log.println(priority, tag, message)
    }

    fun logWithValue(value: Any?, message: String) {
        Log.println(priority, tag, "$message: $value")
    }
}

/** Where the runtime's user properties and events go. */
class MeasurementFrontend {
    val userProperties = HashMap<String, Any?>()
    val events = ArrayList<Pair<String, Bundle>>()

    fun setUserProperty(timeMillis: Long, value: Any?, origin: String, name: String) {
        userProperties[name] = value
    }

    fun logEvent(timeMillis: Long, params: Bundle, origin: String, name: String) {
        events.add(name to params)
    }
}

class SessionTracker {
    var expiredSessions = 0
        private set

    fun onSessionExpired() {
        expiredSessions++
    }
}

/** The session manager's owner and thread checks. */
class SessionController(val owner: MeasurementRuntime) {
    private var initialized = true

    fun checkOnWorkerThread() {}

    fun checkInitialized() {
        check(initialized) { "Not initialized" }
    }
}

/** The component a session holder is created in. */
class MeasurementComponent

/** Where a consent setting came from, with the code it is written as. */
enum class ConsentSource(val code: Char) {
    // Inferred from its callers: the codes each source is written as.
    UNSET('-'),
    MANIFEST('1'),
    INITIALIZATION('2'),
    API('3'),
    TCF('4'),
}
