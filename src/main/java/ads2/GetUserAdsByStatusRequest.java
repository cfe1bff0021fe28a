/*
 * Immutable pair of a page number and an AdStatus, compared field by field and hashed from both.
 */
package ads2;

import app.ads3.AdStatus;

public final class GetUserAdsByStatusRequest {
    public final int page;
    public final AdStatus status;

    public GetUserAdsByStatusRequest(int page, AdStatus adStatus) {
        this.page = page;
        this.status = adStatus;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetUserAdsByStatusRequest)) {
            return false;
        }
        GetUserAdsByStatusRequest getUserAdsByStatusRequest = (GetUserAdsByStatusRequest) obj;
        if (this.page != getUserAdsByStatusRequest.page) {
            return false;
        }
        // The status is compared by reference, not through equals.
        return this.status == getUserAdsByStatusRequest.status;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the page plus the status hash, so page 2 gives 62 plus the status hash;
        // a null status throws here.
        return this.status.hashCode() + (Integer.hashCode(this.page) * 31);
    }

    @Override
    public final String toString() {
        return "GetUserAdsByStatusRequest(page=" + this.page + ", status=" + this.status + ")";
    }
}
