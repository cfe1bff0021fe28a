/*
 * List entry of view type 'E' keeping its state in isCustomisationEnabled, which starts false.
 * isEnabled, setEnabled, equals, hashCode and toString all use that field, and the false passed to
 * ListItem stays as set.
 */
package app.home;

import strings.StringBuilderHelper;

public final class VelleRenItem extends ListItem {
    public boolean isCustomisationEnabled = false;

    public VelleRenItem() {
        super(false);
    }

    @Override
    public final boolean isEnabled() {
        return this.isCustomisationEnabled;
    }

    /**
     * A call through any ListItem reference toggles this field, not the base one.
     */
    @Override
    public final void setEnabled(boolean enabled) {
        this.isCustomisationEnabled = enabled;
    }

    @Override
    public final char getViewType() {
        return 'E';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VelleRenItem)) {
            return false;
        }
        return this.isCustomisationEnabled == ((VelleRenItem) obj).isCustomisationEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isCustomisationEnabled);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.build("VelleRenItem(isCustomisationEnabled=", ")", this.isCustomisationEnabled);
    }
}
