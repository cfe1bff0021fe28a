/*
 * Singleton analytics item whose event name is always "declare_as_business_tax_error"; callers
 * share INSTANCE.
 */
package app.analytics2;

import app.analytics.item.NamedItem;

public final class DeclareAsBusinessTaxError implements NamedItem {
    public static final DeclareAsBusinessTaxError INSTANCE = new DeclareAsBusinessTaxError();

    @Override
    public String eventName() {
        return "declare_as_business_tax_error";
    }

    /**
     * Every instance equals every other, which matches the constant hash code, so a stray second
     * instance still compares equal to INSTANCE.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeclareAsBusinessTaxError)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 546679592;
    }

    public String toString() {
        return "DeclareAsBusinessTaxError";
    }
}
