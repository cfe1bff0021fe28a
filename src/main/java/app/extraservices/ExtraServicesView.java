/*
 * View contract for the extra services screen: price, old price and discount texts, plus the
 * visibility of the old price and the discount card.
 */
package app.extraservices;

public interface ExtraServicesView {

    void setActiveDescription(final String str);

    void setDiscount(final String str);

    void setDiscountCardVisibility(final boolean bl);

    void setOldPrice(final String str);

    void setOldPriceVisibility(final boolean bl);

    void setPrice(final String str);

}
