/*
 * Mutable integer counter whose equality and hash code both come from its current count.
 */
package util.counter;

import app.ui2.AnalyticsUtils;

public final class DeltaCounter {
    /**
     * Public and mutable, yet read by equals and hashCode, so changing it while the object sits in
     * a hash set or map leaves the entry unreachable.
     */
    public int count;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeltaCounter)) {
            return false;
        }
        return this.count == ((DeltaCounter) obj).count;
    }

    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DeltaCounter(count=");
        return AnalyticsUtils.appendIntChar(sb, this.count, ')');
    }
}
