/*
 * Stateless PrimaryPhonePublicResult subtype with one shared INSTANCE for callers.
 */
package app.event;

public final class CloseEvent extends PrimaryPhonePublicResult {
    public static final CloseEvent INSTANCE = new CloseEvent();
}
