/*
 * List entry of view type 'H' whose enabled state is isCustomisationEnabled rather than the
 * inherited flag; the field starts false, and the constructor also passes false to ListItem.
 */
package app.home;

import strings.StringBuilderHelper;

public final class JobShopsItem extends ListItem {
    public boolean isCustomisationEnabled = false;

    public JobShopsItem() {
        super(false);
    }

    /**
     * Callers holding a ListItem reference read this field, since the base getter is overridden
     * here.
     */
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
        return 'H';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JobShopsItem)) {
            return false;
        }
        // Instances with the same flag compare equal.
        return this.isCustomisationEnabled == ((JobShopsItem) obj).isCustomisationEnabled;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isCustomisationEnabled);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.build("JobShopsItem(isCustomisationEnabled=", ")", this.isCustomisationEnabled);
    }
}
