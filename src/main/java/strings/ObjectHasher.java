package strings;

/**
 * The string building that the models' toString and the error messages share: the pieces joined
 * in order, or a builder started with them for the caller to go on appending.
 */
public final class ObjectHasher {
    private ObjectHasher() {
    }

    public static String concat(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static StringBuilder intBuilder(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder twoIntBuilder(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix);
    }
}
