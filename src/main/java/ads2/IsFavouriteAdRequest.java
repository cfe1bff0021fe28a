/*
 * Holds one list id as an immutable value; equals, hashCode and toString depend only on that id.
 */
package ads2;

import strings.ToStringBuilder;

public final class IsFavouriteAdRequest {
    public final long listId;

    public IsFavouriteAdRequest(long listId) {
        this.listId = listId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null or any other type gives false before the cast, so the cast below cannot fail.
        if (!(obj instanceof IsFavouriteAdRequest)) {
            return false;
        }
        return this.listId == ((IsFavouriteAdRequest) obj).listId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.listId);
    }

    @Override
    public final String toString() {
        return ToStringBuilder.wrap(this.listId, "IsFavouriteAdRequest(listId=", ")");
    }
}
