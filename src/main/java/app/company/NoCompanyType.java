/*
 * Marker for having no company type: its shared instance passes null to UrlHolder, and any two
 * instances are equal by class alone and return the same constant hash.
 */
package app.company;

import app.links.UrlHolder;

public final class NoCompanyType extends UrlHolder {
    public static final NoCompanyType INSTANCE = new NoCompanyType(null);

    public NoCompanyType(String str) {
        super(str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NoCompanyType;
    }

    @Override
    public final int hashCode() {
        return 258257102;
    }

    @Override
    public final String toString() {
        return "None";
    }
}
