/*
 * List entry of view type 'G' whose state is isCustomisationEnabled; construction sets both this
 * field and ListItem's flag to false, and later toggles go to this field only.
 */
package app.home;

import strings.StringBuilderHelper;

public final class ShopsItem extends ListItem {
    public boolean isCustomisationEnabled = false;

    public ShopsItem() {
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
        return 'G';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShopsItem)) {
            return false;
        }
        // The instanceof check means a ShopsItem never equals a TilesItem or other sibling, even
        // when the flags agree.
        return this.isCustomisationEnabled == ((ShopsItem) obj).isCustomisationEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isCustomisationEnabled);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.build("ShopsItem(isCustomisationEnabled=", ")", this.isCustomisationEnabled);
    }
}
