/*
 * Sealed base of the ten home list entries, each naming its view type by a char; only AdsItem
 * relies on the enabled field, accessors and equals defined here.
 */
package app.home;

public abstract sealed class ListItem permits AdsItem, BannerItem, CheckoutPromoItem, FavouriteAdsItem, InsertAdItem, JobShopsItem, LastViewedAdsItem, ShopsItem, TilesItem, VelleRenItem {
    public boolean enabled;

    public ListItem(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public abstract char getViewType();

    /**
     * Compares enabled state alone; any type check is left to subclasses.
     */
    public boolean equals(Object obj) {
        return (obj instanceof ListItem) && isEnabled() == ((ListItem) obj).isEnabled();
    }
}
