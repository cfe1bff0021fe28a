/*
 * Immutable request keyed by an ad id that extends UserAdRequest; equality and hash use adId only,
 * with nothing from UserAdRequest taking part.
 */
package ads2;

import strings.ToStringBuilder;

public final class GetUserAdByAdIdRequest extends UserAdRequest {
    public final long adId;

    public GetUserAdByAdIdRequest(long adId) {
        this.adId = adId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A GetUserAdByListIdRequest carrying the same number is a different class, so it is never
        // equal to this one.
        if (!(obj instanceof GetUserAdByAdIdRequest)) {
            return false;
        }
        return this.adId == ((GetUserAdByAdIdRequest) obj).adId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.adId);
    }

    @Override
    public final String toString() {
        return ToStringBuilder.wrap(this.adId, "GetUserAdByAdIdRequest(adId=", ")");
    }
}
