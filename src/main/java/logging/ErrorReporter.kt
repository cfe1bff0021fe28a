package logging

import timber.log.Timber

/**
 * The messaging library reports a caught failure with it after
 * tagging the log (`LogHolder.logger.tag(...)`, then `ErrorReporter.report()`): a warning line.
 */
object ErrorReporter {
    @JvmStatic
    fun report() = Timber.w("reported error")
}
