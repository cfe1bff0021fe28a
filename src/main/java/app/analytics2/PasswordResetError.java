/*
 * Singleton analytics item whose event name is always "password_reset_error"; callers share
 * INSTANCE.
 */
package app.analytics2;

import app.analytics.item.NamedItem;

public final class PasswordResetError implements NamedItem {
    public static final PasswordResetError INSTANCE = new PasswordResetError();

    @Override
    public String eventName() {
        return "password_reset_error";
    }

    /**
     * Every instance equals every other, which matches the constant hash code, so a stray second
     * instance still compares equal to INSTANCE.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PasswordResetError)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 311222021;
    }

    public String toString() {
        return "PasswordResetError";
    }
}
