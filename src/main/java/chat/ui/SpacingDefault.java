/*
 * Three distinct stateless ScrollAlignment singletons that can be told apart only by reference
 * identity.
 */
package chat.ui;

public final class SpacingDefault extends ScrollAlignment {
    public static final SpacingDefault ALIGN_START = new SpacingDefault();
    public static final SpacingDefault ALIGN_CENTER = new SpacingDefault();
    public static final SpacingDefault ALIGN_END = new SpacingDefault();
}
