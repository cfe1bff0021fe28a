/*
 * Carries a SearchParameters set as a filter action for the listing screen. Two instances are
 * equal exactly when their parameters are equal, and the hash comes from the parameters too, so
 * instances behave as values when compared or kept in hashed collections.
 */
package app.category6;

import com.oblera.scm.evrezo.ui.listing.model.SearchParameters;

public final class ApplyFilters implements FilterAction {
    /** The toolbar's apply (app.delivery3.NavigationAction 10 and 11), with no parameters of its own. */
    public static final ApplyFilters INSTANCE = new ApplyFilters(new SearchParameters());

    public final SearchParameters searchParameters;

    public ApplyFilters(SearchParameters searchParameters) {
        this.searchParameters = searchParameters;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApplyFilters)) {
            return false;
        }
        ApplyFilters applyFilters = (ApplyFilters) obj;
        // Assumes searchParameters is non-null; a null field would throw here rather than compare
        // false.
        return this.searchParameters.equals(applyFilters.searchParameters);
    }

    @Override
    public final int hashCode() {
        return this.searchParameters.hashCode();
    }

    @Override
    public final String toString() {
        return "ApplyFilters(vertical=null, searchParameters=" + this.searchParameters + ")";
    }
}
