package logging

import loggers.SharedLogger

/**
 * Hands out a logger by name, as
 * `social2.SessionHandler` (an R8 merge) implements it.
 */
interface LoggerFactory {
    fun getLogger(name: String?): SharedLogger
}
