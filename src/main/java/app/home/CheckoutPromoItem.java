/*
 * Home list entry of view type 'J' whose state is the isCustomisationEnabled field, not
 * ListItem.enabled. The constructor passes false upward, and the overridden isEnabled and
 * setEnabled read and write only this field, so toggling never changes the inherited flag.
 */
package app.home;

import strings.StringBuilderHelper;

public final class CheckoutPromoItem extends ListItem {
    public boolean isCustomisationEnabled = false;

    public CheckoutPromoItem() {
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
        return 'J';
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckoutPromoItem)) {
            return false;
        }
        return this.isCustomisationEnabled == ((CheckoutPromoItem) obj).isCustomisationEnabled;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so only two hash values ever
        // occur.
        return Boolean.hashCode(this.isCustomisationEnabled);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.build("CheckoutPromoItem(isCustomisationEnabled=", ")", this.isCustomisationEnabled);
    }
}
