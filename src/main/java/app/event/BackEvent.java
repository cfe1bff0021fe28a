/*
 * Stateless PrimaryPhoneResult subtype with one shared INSTANCE for callers.
 */
package app.event;

public final class BackEvent extends PrimaryPhoneResult {
    public static final BackEvent INSTANCE = new BackEvent();
}
