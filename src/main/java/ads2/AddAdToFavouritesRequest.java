/*
 * Holds one list id as an immutable value whose equality and hash depend on that id alone, so two
 * instances built from the same id match as map or set keys.
 */
package ads2;

import strings.ToStringBuilder;

public final class AddAdToFavouritesRequest {
    public final long listId;

    public AddAdToFavouritesRequest(long listId) {
        this.listId = listId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(obj instanceof AddAdToFavouritesRequest)) {
            return false;
        }
        return this.listId == ((AddAdToFavouritesRequest) obj).listId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.listId);
    }

    @Override
    public final String toString() {
        return ToStringBuilder.wrap(this.listId, "AddAdToFavouritesRequest(listId=", ")");
    }
}
