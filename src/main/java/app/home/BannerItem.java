/*
 * Home list entry of view type 'I' that keeps its on/off state in its own isCustomisationEnabled
 * field. It passes false to ListItem, and isEnabled, setEnabled, equals, hashCode and toString all
 * go through that field alone, so this class never changes the inherited enabled flag.
 */
package app.home;

import strings.StringBuilderHelper;

public final class BannerItem extends ListItem {
    public boolean isCustomisationEnabled = false;

    public BannerItem() {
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
        return 'I';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BannerItem)) {
            return false;
        }
        // Any two banners with the same flag are equal, and hashCode hashes that same flag, so
        // equal banners hash alike.
        return this.isCustomisationEnabled == ((BannerItem) obj).isCustomisationEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isCustomisationEnabled);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.build("BannerItem(isCustomisationEnabled=", ")", this.isCustomisationEnabled);
    }
}
