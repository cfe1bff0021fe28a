/*
 * Stateless ValidateCodeResult subtype with one shared INSTANCE for callers.
 */
package app.event;

public final class ParamEvent extends ValidateCodeResult {
    public static final ParamEvent INSTANCE = new ParamEvent();
}
