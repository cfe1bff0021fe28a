/*
 * Builds, once at class load, a lookup array indexed by position in LogLevel, used to turn a level
 * into a small branch number.
 */
package log;

public abstract class LogLevelMapping {
    public static final int[] $SwitchMap$log$LogLevel;

    static {
        // Sized to the number of LogLevel constants. Indices 4 and 5 are written, so the enum
        // needs at least six constants for this initializer to complete.
        int[] mapping = new int[LogLevel.values().length];
        // Each write is guarded: if the referenced constant is absent at run time, the
        // NoSuchFieldError is swallowed and that entry stays 0.
        try {
            LogLevel level = LogLevel.VERBOSE;
            mapping[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LogLevel level = LogLevel.VERBOSE;
            mapping[5] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$log$LogLevel = mapping;
    }
}
