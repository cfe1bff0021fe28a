package log;

public interface LogFilter {
    /**
     * Logger2 calls this before building the message text. Returning false drops the message
     * without formatting it.
     */
    boolean isLoggable(LogLevel priority, String tag);
}
