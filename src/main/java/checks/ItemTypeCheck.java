package checks;

/**
 * The messaging library's value checks, written from their callers: a value is present when it is
 * not null (a collection when it also holds something), a text has a value when it is not empty.
 */
public final class ItemTypeCheck {
    private ItemTypeCheck() {
    }

    public static boolean isPresent(Object value) {
        if (value instanceof java.util.Collection) {
            return !((java.util.Collection<?>) value).isEmpty();
        }
        return value != null;
    }

    public static boolean hasValue(String value) {
        return value != null && !value.isEmpty();
    }

    /** Whether the context's configuration is in night mode (the location screen's map style). */
    public static boolean isDarkMode(android.content.Context context) {
        int mode = context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
        return mode == android.content.res.Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean check(Object value) {
        return value != null;
    }
}
