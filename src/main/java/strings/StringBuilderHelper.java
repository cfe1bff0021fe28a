package strings;

/**
 * The generated toString helpers the value classes call: each writes the prefix, the value and the
 * suffix, the way a data class prints itself.
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static String build(String prefix, String suffix, boolean value) {
        return prefix + value + suffix;
    }

    public static String wrapBoolean(String prefix, String suffix, boolean value) {
        return build(prefix, suffix, value);
    }

    public static String surround(String prefix, String suffix, boolean value) {
        return build(prefix, suffix, value);
    }

    public static String concat(String prefix, String suffix, boolean value) {
        return build(prefix, suffix, value);
    }

    public static String formatBoolean(String prefix, String suffix, boolean value) {
        return build(prefix, suffix, value);
    }

    public static String concatObject(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String appendToString(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
