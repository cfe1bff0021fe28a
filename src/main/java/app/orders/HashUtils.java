package app.orders;

import android.content.SharedPreferences;

/** Static helpers R8 merged under one name: the hash steps of the value classes' hashCode and a preference write. */
public final class HashUtils {
    private HashUtils() {
    }

    /** Adds one field's hash to the running result, then multiplies by {@code multiplier}. */
    public static int combineHash(int value, int result, int multiplier) {
        return (result + value) * multiplier;
    }

    /** Stores a string preference; a null value removes it. */
    public static void putPreference(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
