/*
 * List entry of view type 'B' whose setEnabled and isEnabled use its own isCustomisationEnabled
 * field, which starts false. Equality, hashing and toString read that field only, leaving the
 * false passed to ListItem as is.
 */
package app.home;

import strings.StringBuilderHelper;

public final class InsertAdItem extends ListItem {
    public boolean isCustomisationEnabled = false;

    public InsertAdItem() {
        super(false);
    }

    @Override
    public final boolean isEnabled() {
        return this.isCustomisationEnabled;
    }

    /**
     * Overrides the base setter, so writes made through a ListItem reference land in this field
     * too.
     */
    @Override
    public final void setEnabled(boolean enabled) {
        this.isCustomisationEnabled = enabled;
    }

    @Override
    public final char getViewType() {
        return 'B';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsertAdItem)) {
            return false;
        }
        return this.isCustomisationEnabled == ((InsertAdItem) obj).isCustomisationEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isCustomisationEnabled);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.build("InsertAdItem(isCustomisationEnabled=", ")", this.isCustomisationEnabled);
    }
}
