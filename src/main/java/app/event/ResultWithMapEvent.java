/*
 * Stateless ResultEvent subtype with one shared INSTANCE for callers.
 */
package app.event;

public final class ResultWithMapEvent extends ResultEvent {
    public static final ResultWithMapEvent INSTANCE = new ResultWithMapEvent();
}
