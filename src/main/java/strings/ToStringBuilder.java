package strings;

/**
 * The string helpers the value classes' toString() calls share: a label, the value, the closing text.
 */
public final class ToStringBuilder {
    private ToStringBuilder() {
    }

    public static String wrap(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String build(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String formatLong(long value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String prefix, int first, String separator, int second, String suffix) {
        return prefix + first + separator + second + suffix;
    }
}
