/*
 * Static shortcut to the shared CurrentTimeMillisRef instance.
 */
package image.util;

public abstract class ImageDefaultsHolder {
    public static final CurrentTimeMillisRef DEFAULT = CurrentTimeMillisRef.INSTANCE;
}
