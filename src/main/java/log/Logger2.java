/*
 * Holds the process-wide log writer and filter as static state that any thread can read. setLogger
 * swaps in a new writer. If a writer was already installed, it first reports the replacement at
 * ERROR through the old writer, and only when the current filter allows that priority for the tag
 * "StreamLog". The replacement still happens either way.
 */
package log;

import app.valmetor.MultiCallback;
import io.getstream.log.Priority;

public abstract class Logger2 {
    /**
     * Set to true by the first setLogger call and never cleared, so later calls always reach the
     * warning check.
     */
    public static boolean installed;
    public static volatile LogWriter logger = DefaultLogWriter.INSTANCE;
    public static volatile LogFilter filter = new MultiCallback(1);

    public static final void setLogger(BaseLogWriter logWriter) {
        if (installed) {
            LogFilter logFilter = filter;
            Priority logLevel = Priority.ERROR;
            if (logFilter.isLoggable(logLevel, "StreamLog")) {
                // This runs before the assignment below, so the message names the writer being
                // replaced.
                logger.log(logLevel, "StreamLog", "The logger " + logger + " is already installed but you've tried to install a new logger: " + logWriter, null);
            }
        }
        installed = true;
        logger = logWriter;
    }
}
