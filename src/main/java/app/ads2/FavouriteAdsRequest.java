/*
 * Value object with the page number and page size of a favourite ads request, compared and hashed
 * over both fields.
 */
package app.ads2;

import strings.ToStringBuilder;

public final class FavouriteAdsRequest {

    public final int page;

    public final int limit;

    public FavouriteAdsRequest(final int page, final int limit) {
        this.page = page;
        this.limit = limit;
    }

    @Override
    public final boolean equals(final Object other){
        if (this == other) return true;
        if (!(other instanceof FavouriteAdsRequest)) return false;
        final FavouriteAdsRequest that = (FavouriteAdsRequest) other;
        if (this.page != that.page) return false;
        if (this.limit != that.limit) return false;
        return true;
    }

    @Override
    public final int hashCode(){
        // Computes 31 * hash(page) + hash(limit); for page 2 and limit 20 this gives 31 * 2 + 20 =
        // 82.
        int result = Integer.hashCode(this.page);
        result = 31 * result + Integer.hashCode(this.limit);
        return result;
    }

    @Override
    public final String toString(){
        // The text starts with GetFavouriteAdsGatewayRequest rather than this class's name, so
        // logs show that label.
        return ToStringBuilder.concat("GetFavouriteAdsGatewayRequest(page=", this.page, ", limit=", this.limit, ")");
    }
}
