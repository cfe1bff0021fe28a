/*
 * Value holding a single shop flag; two instances are equal when the flags match, the hash is
 * Boolean.hashCode of the flag, and toString passes the flag with its prefix and suffix to
 * StringBuilderHelper.formatBoolean.
 */
package app.ads3;

import strings.StringBuilderHelper;

public final class CheckoutInfo extends AdBase {
    public final boolean shop;

    public CheckoutInfo(boolean shop) {
        this.shop = shop;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CheckoutInfo) || this.shop != ((CheckoutInfo) obj).shop) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.shop);
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.formatBoolean("CheckoutInfo(isShop=", ")", this.shop);
    }
}
