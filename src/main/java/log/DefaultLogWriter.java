package log;

import io.getstream.log.Priority;

/**
 * The stream log's writer until one is installed
 * ({@link Logger2#setLogger}); like the library's silent logger, it writes nothing.
 */
public final class DefaultLogWriter implements LogWriter {
    public static final DefaultLogWriter INSTANCE = new DefaultLogWriter();

    private DefaultLogWriter() {
    }

    @Override
    public void log(Priority priority, String tag, String message, Throwable throwable) {
    }
}
