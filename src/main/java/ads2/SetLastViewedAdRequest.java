/*
 * Immutable value wrapping a single list id; equals, hashCode and toString all read only that
 * field.
 */
package ads2;

import strings.ToStringBuilder;

public final class SetLastViewedAdRequest {
    public final long listId;

    public SetLastViewedAdRequest(long listId) {
        this.listId = listId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetLastViewedAdRequest)) {
            return false;
        }
        // Compares the ids as primitive longs, so no boxing or null check is needed.
        return this.listId == ((SetLastViewedAdRequest) obj).listId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.listId);
    }

    @Override
    public final String toString() {
        return ToStringBuilder.wrap(this.listId, "SetLastViewedAdRequest(listId=", ")");
    }
}
