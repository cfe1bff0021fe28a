/*
 * Immutable key made of an order id and an ad list id, compared field by field and hashed from
 * both.
 */
package orders;

import app.orders.HashUtils;

public final class LoadPayForReturnInitialDataRequest {
    public final long adListId;
    public final long orderId;

    /**
     * The order id comes first here, in equals and in toString, and the ad list id second.
     */
    public LoadPayForReturnInitialDataRequest(long orderId, long adListId) {
        this.orderId = orderId;
        this.adListId = adListId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadPayForReturnInitialDataRequest)) {
            return false;
        }
        LoadPayForReturnInitialDataRequest loadPayForReturnInitialDataRequest = (LoadPayForReturnInitialDataRequest) obj;
        if (this.orderId != loadPayForReturnInitialDataRequest.orderId) {
            return false;
        }
        return this.adListId == loadPayForReturnInitialDataRequest.adListId;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the order id's hash plus the ad list id's hash; orderId 2 and adListId
        // 5 give 62 + 5 = 67, so swapping them gives a different 157.
        return Long.hashCode(this.adListId) + (Long.hashCode(this.orderId) * 31);
    }

    @Override
    public final String toString() {
        // HashUtils starts the text with the order id between the two labels, and
        // appendLongAndFinish takes the number, suffix and builder in that order.
        StringBuilder builder = HashUtils.startWithLong(this.orderId, "LoadPayForReturnInitialDataRequest(orderId=", ", adListId=");
        return HashUtils.appendLongAndFinish(this.adListId, ")", builder);
    }
}
