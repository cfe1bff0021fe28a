/*
 * Value object carrying one list id, equal and hashed by that id alone.
 */
package app.delivery2;

import strings.ToStringBuilder;

public final class GetAdDeliveryRequestsRequest {
    public final long listId;

    public GetAdDeliveryRequestsRequest(long listId) {
        this.listId = listId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetAdDeliveryRequestsRequest)) {
            return false;
        }
        GetAdDeliveryRequestsRequest other = (GetAdDeliveryRequestsRequest) obj;
        return this.listId == other.listId;
    }

    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so a small non-negative id hashes to
        // itself: listId 5 gives 5.
        return Long.hashCode(this.listId);
    }

    public String toString() {
        return ToStringBuilder.build(this.listId, "GetAdDeliveryRequestsRequest(listId=", ")");
    }
}
