/*
 * List entry of view type 'F' with its own isCustomisationEnabled flag; it overrides the ListItem
 * accessors, so the inherited enabled field, set to false at construction, affects neither state,
 * equality nor hashing.
 */
package app.home;

import strings.StringBuilderHelper;

public final class TilesItem extends ListItem {
    public boolean isCustomisationEnabled = false;

    public TilesItem() {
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
        return 'F';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TilesItem)) {
            return false;
        }
        return this.isCustomisationEnabled == ((TilesItem) obj).isCustomisationEnabled;
    }

    @Override
    public final int hashCode() {
        // For example, an enabled tile hashes to 1231 and a disabled one to 1237.
        return Boolean.hashCode(this.isCustomisationEnabled);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.build("TilesItem(isCustomisationEnabled=", ")", this.isCustomisationEnabled);
    }
}
