/*
 * Singleton-style company-type marker that hands the key "hungarian_company" to UrlHolder; equals
 * checks only the class, so every instance compares equal and shares one fixed hash code.
 */
package app.company;

import app.links.UrlHolder;

public final class HungarianCompanyType extends UrlHolder {
    public static final HungarianCompanyType INSTANCE = new HungarianCompanyType("hungarian_company");

    public HungarianCompanyType(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof HungarianCompanyType;
    }

    @Override
    public final int hashCode() {
        return -1595861164;
    }

    @Override
    public final String toString() {
        return "HungarianCompany";
    }
}
