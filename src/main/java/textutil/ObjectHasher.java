package textutil;

/**
 * The string helper the value classes' toString() starts from: a builder holding the label, the
 * first number, the next label, the second number and the text before the next field.
 */
public final class ObjectHasher {
    private ObjectHasher() {
    }

    public static StringBuilder twoIntBuilder(String prefix, int first, String separator, int second, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first).append(separator).append(second).append(suffix);
        return builder;
    }
}
