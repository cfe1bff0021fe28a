/*
 * Immutable value wrapping one list id, with equality and hash taken from that id alone so equal
 * ids are interchangeable as keys.
 */
package ads2;

import strings.ToStringBuilder;

public final class RemoveAdFromFavouritesRequest {
    public final long listId;

    public RemoveAdFromFavouritesRequest(long listId) {
        this.listId = listId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoveAdFromFavouritesRequest)) {
            return false;
        }
        return this.listId == ((RemoveAdFromFavouritesRequest) obj).listId;
    }

    @Override
    public final int hashCode() {
        // Two instances with the same id always return the same hash, as equals requires.
        return Long.hashCode(this.listId);
    }

    @Override
    public final String toString() {
        return ToStringBuilder.wrap(this.listId, "RemoveAdFromFavouritesRequest(listId=", ")");
    }
}
