/*
 * Stateless ValidationCodeResult subtype with one shared INSTANCE for callers.
 */
package app.event;

public final class DismissEvent extends ValidationCodeResult {
    public static final DismissEvent INSTANCE = new DismissEvent();
}
