package app.search.ui;

import com.oblera.scm.evrezo.ui.search.view.SearchActivity;

public interface SearchQueryHandler {
    /**
     * The handler is cast to SearchActivity, so any other implementer throws ClassCastException.
     */
    static void submitQuery(SearchQueryHandler handler, String query) {
        SearchActivity activity = (SearchActivity) handler;
        activity.setSelectorText(query, true);
    }
}
