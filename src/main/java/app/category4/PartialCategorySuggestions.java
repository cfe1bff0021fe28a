/*
 * Immutable pair of a suggestion list and a Recognition that is compared, hashed and printed
 * through both fields.
 */
package app.category4;

import java.util.List;

public final class PartialCategorySuggestions {

    public final Object suggestions;
    public final Recognition recognition;

    /**
     * The list is stored as given in a field typed Object, so equality and hashing use whatever
     * the list itself supplies.
     */
    public PartialCategorySuggestions(List suggestions, Recognition recognition) {
        this.suggestions = suggestions;
        this.recognition = recognition;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PartialCategorySuggestions) {
            PartialCategorySuggestions other = (PartialCategorySuggestions) obj;
            // Both fields must be non-null here and in hashCode, or these calls throw
            // NullPointerException.
            return this.suggestions.equals(other.suggestions) && this.recognition.equals(other.recognition);
        }
        return false;
    }

    public int hashCode() {
        return (suggestions.hashCode() * 31) + recognition.hashCode();
    }

    public String toString() {
        return "PartialCategorySuggestions(suggestions=" + suggestions + ", recognition=" + recognition + ")";
    }
}
