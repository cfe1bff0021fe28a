/*
 * Singleton analytics item whose event name is always "declare_as_business"; callers share
 * INSTANCE.
 */
package app.analytics2;

import app.analytics.item.NamedItem;

public final class DeclareAsBusiness implements NamedItem {
    public static final DeclareAsBusiness INSTANCE = new DeclareAsBusiness();

    @Override
    public String eventName() {
        return "declare_as_business";
    }

    /**
     * Every instance equals every other, which matches the constant hash code, so a stray second
     * instance still compares equal to INSTANCE.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeclareAsBusiness)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 701050091;
    }

    public String toString() {
        return "DeclareAsBusiness";
    }
}
