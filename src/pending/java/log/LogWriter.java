package log;

public interface LogWriter {
    /**
     * throwable may be null. setLogger passes null because no exception is involved.
     */
    void log(LogLevel priority, String tag, String message, Throwable throwable);
}
