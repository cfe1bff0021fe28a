package loggers

/**
 * Missing from the first commit under this made-up name: the one logger that
 * `social2.SessionHandler`'s [logging.LoggerFactory] hands out.
 */
class SharedLogger {
    companion object {
        @JvmField
        val instance = SharedLogger()
    }
}
