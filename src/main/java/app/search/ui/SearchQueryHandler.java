/*
 * Declares the view side of the search form that the presenter drives: showing or hiding sections
 * and loading indicators, setting location, filter and selector text, refreshing dynamic dropdowns
 * by field key, filling the price range and showing a retry message.
 */
package app.search.ui;

import com.oblera.scm.evrezo.ui.search.view.SearchActivity;

import java.util.ArrayList;

import app.area.LabeledValue;
import app.category4.Category;
import app.pricefilter.PriceRange;

public interface SearchQueryHandler {
    // The search form's view, as SearchActivity implements it and the presenter calls it (the
    // first commit's interface lacks the declarations).
    void openCategorySelector(Category currentCategory);

    void setAdTypeVisible(boolean visible);

    void setLocationValue(String value);

    void setupLocationSelector();

    void setChooseCategoryHelperVisible(boolean visible);

    void setLoadingVisible(boolean visible);

    void setParameterListVisible(boolean visible);

    void setIncludeLoadingVisible(boolean visible);

    void setSelectorText(String displayText, boolean placeholder);

    void updateDynamicDropdown(String key, ArrayList<LabeledValue> values, boolean reset);

    void setDynamicSelectorValue(String fieldKey, String selectedLabels);

    void setPriceRangeContent(PriceRange priceRange);

    void setSearchViewVisible(boolean visible);

    void setFilterValue(String value);

    void showRetryMessage();

    /**
     * The handler must be a SearchActivity because it is cast to one; the query is then shown
     * through setSelectorText with the placeholder flag set to true.
     */
    static void submitQuery(SearchQueryHandler handler, String query) {
        SearchActivity activity = (SearchActivity) handler;
        activity.setSelectorText(query, true);
    }
}
