/*
 * Marker for the private company type, passing "private" to UrlHolder; equals compares only the
 * class, so hashCode returns a constant to stay consistent with it.
 */
package app.company;

import app.links.UrlHolder;

public final class PrivateCompanyType extends UrlHolder {
    public static final PrivateCompanyType INSTANCE = new PrivateCompanyType("private");

    public PrivateCompanyType(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof PrivateCompanyType;
    }

    @Override
    public final int hashCode() {
        return -987188179;
    }

    @Override
    public final String toString() {
        return "Private";
    }
}
