package loggers

/**
 * The one logger that
 * `social2.SessionHandler`'s [logging.LoggerFactory] hands out.
 */
class SharedLogger {
    companion object {
        @JvmField
        val instance = SharedLogger()
    }
}
