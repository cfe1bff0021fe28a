/*
 * Immutable page of a user's ads with the total page count; equality, hash and text all use both
 * fields.
 */
package app.ads3;

import java.util.List;

public final class UserAdListPage {
    /**
     * Must be non-null, because equals and hashCode call methods on it.
     */
    public final Object ads;
    public final int totalPages;

    public UserAdListPage(List ads, int totalPages) {
        this.ads = ads;
        this.totalPages = totalPages;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof UserAdListPage)) {
                return false;
            }
            UserAdListPage userAdListPage = (UserAdListPage) obj;
            if (!this.ads.equals(userAdListPage.ads) || this.totalPages != userAdListPage.totalPages) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: an ads hash of 2 and totalPages of 5 gives 2 * 31 + 5 = 67; a large ads hash
        // overflows and wraps as int arithmetic does.
        return Integer.hashCode(this.totalPages) + (this.ads.hashCode() * 31);
    }

    @Override
    public final String toString() {
        Object ads = this.ads;
        int totalPages = this.totalPages;
        StringBuilder sb = new StringBuilder();
        sb.append("UserAdListPage(ads=");
        sb.append(ads);
        sb.append(", totalPages=");
        sb.append(totalPages);
        sb.append(")");
        return sb.toString();
    }
}
