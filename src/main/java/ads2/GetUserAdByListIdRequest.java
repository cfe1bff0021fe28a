/*
 * Immutable request keyed by a list id that extends UserAdRequest; equality and hash use listId
 * only.
 */
package ads2;

import strings.ToStringBuilder;

public final class GetUserAdByListIdRequest extends UserAdRequest {
    public final long listId;

    public GetUserAdByListIdRequest(long listId) {
        this.listId = listId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A GetUserAdByAdIdRequest with the same number fails this check, so the two request kinds
        // never collide as keys.
        if (!(obj instanceof GetUserAdByListIdRequest)) {
            return false;
        }
        return this.listId == ((GetUserAdByListIdRequest) obj).listId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.listId);
    }

    @Override
    public final String toString() {
        return ToStringBuilder.wrap(this.listId, "GetUserAdByListIdRequest(listId=", ")");
    }
}
