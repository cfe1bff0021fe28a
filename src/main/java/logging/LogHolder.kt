package logging

import timber.log.Timber

/**
 * The app's log, as the profile picture screen and the messaging
 * notifications write to it (`LogHolder.instance.debug/error/report`, `LogHolder.logger.log`), on
 * the served Timber. A report is an error worth keeping, logged as a warning with its text.
 */
object LogHolder {
    @JvmField
    val instance = Logger()

    @JvmField
    val logger = instance

    /** The messaging library's form: a tag for the next line (`LogHolder.log("MESSAGING_TAG")`). */
    fun log(tag: String) = instance.tag(tag)

    class Logger {
        fun debug(message: String) = Timber.d(message)

        fun error(message: String) = Timber.e(message)

        fun report(message: String) = Timber.w(message)

        fun log(message: String) = Timber.i(message)

        fun tag(tag: String) {
            Timber.tag(tag)
        }
    }
}

/**
 * The push service's log (CommonFirebaseMessagingService): a tag
 * for the next line, then a debug line of the given parts (none: just that the call happened).
 */
object LoggerHolder {
    @JvmField
    val logger = Logger()

    class Logger {
        fun tag(tag: String) {
            Timber.tag(tag)
        }

        fun debug(vararg parts: Any?) = Timber.d(parts.joinToString(" "))
    }
}
