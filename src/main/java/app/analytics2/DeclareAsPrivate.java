/*
 * Singleton analytics item whose event name is always "declare_as_private"; callers share
 * INSTANCE.
 */
package app.analytics2;

import app.analytics.item.NamedItem;

public final class DeclareAsPrivate implements NamedItem {
    public static final DeclareAsPrivate INSTANCE = new DeclareAsPrivate();

    @Override
    public String eventName() {
        return "declare_as_private";
    }

    /**
     * Every instance equals every other, which matches the constant hash code, so a stray second
     * instance still compares equal to INSTANCE.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeclareAsPrivate)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 160753400;
    }

    public String toString() {
        return "DeclareAsPrivate";
    }
}
