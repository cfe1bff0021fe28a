/*
 * Pairs a target object with an EventHandler and performs no checks on either.
 */
package app.events2;

public final class HandlerEntry {
    public final EventHandler handler;
    public final Object target;

    public HandlerEntry(Object target, EventHandler handler) {
        this.target = target;
        this.handler = handler;
    }
}
