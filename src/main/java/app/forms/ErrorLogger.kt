package app.forms

import javax.inject.Inject
import timber.log.Timber

/**
 * The app's error reporter, handed to the classes that report failures (instance members) and
 * called statically where no instance is at hand (companion). A handled failure is written to the
 * log; the crash-reporting service it fed is not part of the build.
 */
class ErrorLogger @Inject constructor() {

    fun log(error: Throwable) = Companion.log(error)

    fun logError(error: Throwable) = Companion.logError(error)

    /** A failure that has only a message, such as an unsupported field config type. */
    fun logError(message: String) {
        Timber.e(message)
    }

    fun logException(error: Throwable) = Companion.logException(error)

    // The static report below takes the JVM name report.
    @JvmName("reportError")
    fun report(error: Throwable) = Companion.report(error)

    companion object {
        fun log(error: Throwable) {
            Timber.e(error)
        }

        fun logError(error: Throwable) = log(error)

        fun logException(error: Throwable) = log(error)

        @JvmStatic
        fun report(error: Throwable) = log(error)
    }
}
