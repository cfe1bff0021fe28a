/*
 * Stream's tagged logger (served as io.getstream:stream-log) under the made-up member names the chat
 * SDK's copied blocks read it by: `logger.c.b(priority, logger.a)` asks the validator whether the tag
 * logs at that priority, `logger.b.a(priority, logger.a, message, null)` writes through the delegate.
 * Importers add `import ob0.*`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ob0

import io.getstream.log.IsLoggableValidator
import io.getstream.log.Priority
import io.getstream.log.StreamLogger
import io.getstream.log.TaggedLogger

val TaggedLogger.a: String get() = tag

val TaggedLogger.b: StreamLogger get() = delegate

val TaggedLogger.c: IsLoggableValidator get() = validator

fun IsLoggableValidator.b(priority: Priority, tag: String): Boolean = isLoggable(priority, tag)

fun StreamLogger.a(priority: Priority, tag: String, message: String, throwable: Throwable?) =
    log(priority, tag, message, throwable)
