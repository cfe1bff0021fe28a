/*
 * Receives one log entry: priority, tag, message and a throwable that callers may pass as null.
 */
package log;

import io.getstream.log.Priority;

public interface LogWriter {
    void log(Priority priority, String tag, String message, Throwable throwable);
}
