package app.orders;

/** The hash steps of the value classes' hashCode, as their callers name them. */
public final class HashUtils {
    private HashUtils() {
    }

    /** Adds one field's hash to the running result, then multiplies by {@code multiplier}. */
    public static int combineHash(int value, int result, int multiplier) {
        return (result + value) * multiplier;
    }
}
