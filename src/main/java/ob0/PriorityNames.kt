/*
 * Stream's log priority (served as io.getstream:stream-log) under the made-up name the chat SDK's
 * copied blocks give it: f_2 = Priority (VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT).
 */
package ob0

import io.getstream.log.Priority

typealias f_2 = Priority
