/*
 * List entry of view type 'D' backed by its own isCustomisationEnabled flag, which defaults to
 * false. The ListItem field gets false from the constructor and is never read here, since
 * isEnabled, setEnabled and equals are all overridden.
 */
package app.home;

import strings.StringBuilderHelper;

public final class LastViewedAdsItem extends ListItem {
    public boolean isCustomisationEnabled = false;

    public LastViewedAdsItem() {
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
        return 'D';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LastViewedAdsItem)) {
            return false;
        }
        // Equality and hashCode depend only on the flag, so every disabled LastViewedAdsItem is
        // interchangeable as a map key.
        return this.isCustomisationEnabled == ((LastViewedAdsItem) obj).isCustomisationEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isCustomisationEnabled);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.build("LastViewedAdsItem(isCustomisationEnabled=", ")", this.isCustomisationEnabled);
    }
}
