/*
 * Immutable holder of two insertion-ordered parameter maps for an ad being edited, with value
 * equality over both maps.
 */
package ad.edit;

import java.util.LinkedHashMap;

public final class EditableAd {

    public final LinkedHashMap parameters;
    public final LinkedHashMap dynamicParameters;

    public EditableAd(LinkedHashMap parameters, LinkedHashMap dynamicParameters) {
        this.parameters = parameters;
        this.dynamicParameters = dynamicParameters;
    }

    @Override
    public final boolean equals(Object o) {
        // Equality compares map contents through Map.equals, so insertion order does not matter.
        // Both maps must be non-null, or equals and hashCode throw NullPointerException.
        if (this != o) {
            if (o instanceof EditableAd) {
                EditableAd editableAd = (EditableAd) o;
                if (this.parameters.equals(editableAd.parameters) && this.dynamicParameters.equals(editableAd.dynamicParameters)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the parameters hash plus the dynamic hash, which stays consistent with
        // equals because equal maps have equal hashes.
        return this.dynamicParameters.hashCode() + (this.parameters.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "EditableAd(parameters=" + this.parameters + ", dynamicParameters=" + this.dynamicParameters + ")";
    }
}
