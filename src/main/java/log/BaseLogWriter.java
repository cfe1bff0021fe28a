package log;

/**
 * Missing from the first commit: a writer that can be installed as the stream log's writer
 * ({@link Logger2#setLogger}).
 */
public interface BaseLogWriter extends LogWriter {
}
