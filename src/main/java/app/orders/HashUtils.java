package app.orders;

import android.content.SharedPreferences;
import app.preferences.SharedPreferencesExtKt;

/** Static helpers R8 merged under one name: the hash and toString steps of the value classes and a preference write. */
public final class HashUtils {
    private HashUtils() {
    }

    /** Adds one field's hash to the running result, then multiplies by {@code multiplier}. */
    public static int combineHash(int value, int result, int multiplier) {
        return (result + value) * multiplier;
    }

    /** Adds a boolean field's hash to the running result, then multiplies by {@code multiplier}. */
    public static int addBooleanHash(int result, int multiplier, boolean value) {
        return (result + Boolean.hashCode(value)) * multiplier;
    }

    /** Adds a float field's hash to the running result, then multiplies by {@code multiplier}. */
    public static int hashFloat(int result, float value, int multiplier) {
        return (result + Float.hashCode(value)) * multiplier;
    }

    /** Appends the last field's value and the closing character of a toString, and returns the text. */
    public static String appendClose(StringBuilder builder, float value, char close) {
        return builder.append(value).append(close).toString();
    }

    /** Appends the last field's value and the closing text of a toString, and returns the text. */
    public static String appendAndFinish(StringBuilder builder, String value, String close) {
        return builder.append(value).append(close).toString();
    }

    /** Stores a string preference; a null value removes it: the same step as app.preferences.putOrRemove. */
    public static void putPreference(SharedPreferences preferences, String key, String value) {
        SharedPreferencesExtKt.putOrRemove(preferences, key, value);
    }
}
