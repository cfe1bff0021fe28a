/*
 * Immutable value holding one page of ads with its page number, total page count and search result
 * count; equals and hashCode use all four fields.
 */
package app.ads3;

import app.orders.HashUtils;

import java.util.List;

public final class AdListPage {
    /**
     * Declared as Object but set from a List; it must not be null, because equals and hashCode
     * call methods on it.
     */
    public final Object ads;
    public final int page;
    public final int searchResultNumber;
    public final int totalPages;

    public AdListPage(List ads, int page, int totalPages, int searchResultNumber) {
        this.ads = ads;
        this.page = page;
        this.totalPages = totalPages;
        this.searchResultNumber = searchResultNumber;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AdListPage)) {
                return false;
            }
            AdListPage adListPage = (AdListPage) obj;
            // The ads compare with their own equals, so for lists two pages match only with equal
            // ads in the same order.
            if (!this.ads.equals(adListPage.ads) || this.page != adListPage.page || this.totalPages != adListPage.totalPages || this.searchResultNumber != adListPage.searchResultNumber) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each field in turn with HashUtils.combineHash, starting from the ads hash times
        // 31, so equal pages get equal hashes.
        return Integer.hashCode(this.searchResultNumber) + HashUtils.combineHash(this.totalPages, HashUtils.combineHash(this.page, this.ads.hashCode() * 31, 31), 961);
    }

    @Override
    public final String toString() {
        Object ads = this.ads;
        int page = this.page;
        int totalPages = this.totalPages;
        int searchResultNumber = this.searchResultNumber;
        StringBuilder sb = new StringBuilder();
        sb.append("AdListPage(ads=");
        sb.append(ads);
        sb.append(", page=");
        sb.append(page);
        sb.append(", totalPages=");
        sb.append(totalPages);
        // toString always prints pivot=null, though the class holds no such field.
        sb.append(", pivot=null, searchResultNumber=");
        sb.append(searchResultNumber);
        sb.append(")");
        return sb.toString();
    }
}
