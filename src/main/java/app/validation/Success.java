/*
 * AdViewData outcome carrying a Dac7Requirement, with value-style toString, hashCode and equals.
 */
package app.validation;

import app.dac7.Dac7Requirement;

public final class Success extends AdViewData {

    public final Dac7Requirement required;

    public Success(Dac7Requirement required) {
        this.required = required;
    }

    @Override
    public final String toString() {
        return "Success(required=" + required + ")";
    }

    @Override
    public final int hashCode() {
        return required.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success)) {
            return false;
        }
        Success success = (Success) obj;
        // Compared with ==, while hashCode calls required.hashCode(): only the same
        // Dac7Requirement instance matches.
        return required == success.required;
    }
}
