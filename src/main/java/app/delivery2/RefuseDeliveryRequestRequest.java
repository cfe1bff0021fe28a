/*
 * Value object carrying one list id; the disable-future-requests flag is a constant false in both
 * the hash and the text.
 */
package app.delivery2;

import strings.ToStringBuilder;

public final class RefuseDeliveryRequestRequest {
    public final long listId;

    public RefuseDeliveryRequestRequest(long listId) {
        this.listId = listId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefuseDeliveryRequestRequest)) {
            return false;
        }
        RefuseDeliveryRequestRequest other = (RefuseDeliveryRequestRequest) obj;
        return this.listId == other.listId;
    }

    public int hashCode() {
        // Example: listId 7 gives 7 * 31 + 1237 (Boolean.hashCode(false)) = 1454; equals ignores
        // the constant, and that stays consistent because every instance adds the same value.
        int result = Long.hashCode(this.listId);
        // future requests are never disabled by this request
        return (result * 31) + Boolean.hashCode(false);
    }

    public String toString() {
        return ToStringBuilder.build(this.listId, "RefuseDeliveryRequestRequest(listId=", ", disableFutureRequests=false)");
    }
}
