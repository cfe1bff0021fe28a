/*
 * Singleton analytics item whose event name is always "post_ad_start"; callers share INSTANCE.
 */
package app.analytics2;

import app.analytics.item.NamedItem;

public final class PostAdStart implements NamedItem {
    public static final PostAdStart INSTANCE = new PostAdStart();

    @Override
    public String eventName() {
        return "post_ad_start";
    }

    /**
     * Every instance equals every other, which matches the constant hash code, so a second
     * instance still equals INSTANCE.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PostAdStart)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 468820558;
    }

    public String toString() {
        return "PostAdStart";
    }
}
