/*
 * List entry of view type 'C' tracking its state in isCustomisationEnabled; the constructor fixes
 * ListItem.enabled to false, and every override here bypasses it.
 */
package app.home;

import strings.StringBuilderHelper;

public final class FavouriteAdsItem extends ListItem {
    public boolean isCustomisationEnabled = false;

    public FavouriteAdsItem() {
        super(false);
    }

    @Override
    public final boolean isEnabled() {
        return this.isCustomisationEnabled;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.isCustomisationEnabled = enabled;
    }

    @Override
    public final char getViewType() {
        return 'C';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavouriteAdsItem)) {
            return false;
        }
        // A different ListItem subtype is never equal even with the same flag, because the
        // instanceof check fails first; two FavouriteAdsItem objects match when their flags match.
        return this.isCustomisationEnabled == ((FavouriteAdsItem) obj).isCustomisationEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isCustomisationEnabled);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.build("FavouriteAdsItem(isCustomisationEnabled=", ")", this.isCustomisationEnabled);
    }
}
