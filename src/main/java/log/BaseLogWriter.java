package log;

/**
 * A writer that can be installed as the stream log's writer
 * ({@link Logger2#setLogger}).
 */
public interface BaseLogWriter extends LogWriter {
}
