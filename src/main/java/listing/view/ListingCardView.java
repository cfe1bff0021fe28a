/*
 * Setter contract for a listing card. The text setters fill the category, title, list time, offer,
 * price parts, location and regions. The boolean setters show or hide matching pieces such as the
 * price prefix, suffix, original price, per-size price, price container, logo and badges.
 */
package listing.view;

public interface ListingCardView {
    void setCategory(String category);

    void setTitle(String title);

    void setListTime(String listTime);

    void setUserOfferAmount(String userOfferAmount);

    void setPrice(String price);

    void setPriceSuffix(String priceSuffix);

    void setPriceInfoIconVisibility(boolean visibility);

    void setPricePerSize(String pricePerSize);

    void setPricePerSizeVisibility(boolean visibility);

    void setPricePrefix(String pricePrefix);

    void setPricePrefixVisibility(boolean visibility);

    void setPriceSuffixVisibility(boolean visibility);

    void setOriginalPrice(String originalPrice);

    void setOriginalPriceVisibility(boolean visibility);

    void setLocation(String location);

    void setMultiRegions(String multiRegions);

    void setMultiRegionsVisibility(boolean visibility);

    void setPriceContainerVisibility(boolean visibility);

    void setLogoVisibility(boolean visibility);

    void setBadgeContainerVisibility(boolean visibility);
}
