/*
 * Holds one list id as an immutable value; equals, hashCode and toString all work from that id
 * alone.
 */
package ads2;

import strings.ToStringBuilder;

public final class GetAdRequest {
    public final long listId;

    public GetAdRequest(long listId) {
        this.listId = listId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetAdRequest)) {
            return false;
        }
        return this.listId == ((GetAdRequest) obj).listId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so ids differing only above bit 31 still
        // hash differently.
        return Long.hashCode(this.listId);
    }

    @Override
    public final String toString() {
        return ToStringBuilder.wrap(this.listId, "GetAdRequest(listId=", ")");
    }
}
