/*
 * Decides from a priority and a tag whether a log entry should be written.
 */
package log;

import io.getstream.log.Priority;

public interface LogFilter {
    boolean isLoggable(Priority priority, String tag);
}
