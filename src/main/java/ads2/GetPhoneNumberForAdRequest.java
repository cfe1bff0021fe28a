/*
 * Immutable single-field value keyed by a list id, so equal ids give equal objects and equal
 * hashes.
 */
package ads2;

import strings.ToStringBuilder;

public final class GetPhoneNumberForAdRequest {
    public final long listId;

    public GetPhoneNumberForAdRequest(long listId) {
        this.listId = listId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and any other type fail this check; the class is final, so no subclass can make
        // equals asymmetric.
        if (!(obj instanceof GetPhoneNumberForAdRequest)) {
            return false;
        }
        return this.listId == ((GetPhoneNumberForAdRequest) obj).listId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.listId);
    }

    @Override
    public final String toString() {
        return ToStringBuilder.wrap(this.listId, "GetPhoneNumberForAdRequest(listId=", ")");
    }
}
