/*
 * A no-argument callback bound to a SearchActivity that forwards to the activity's presenter and
 * always returns Unit, with kind choosing which presenter method runs.
 */
package app.search.ui;

import com.oblera.scm.evrezo.ui.search.view.SearchActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SearchActivityAction implements Function0 {
    public final int kind;
    public final SearchActivity activity;
    public SearchActivityAction(SearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind2 = kind;
        Unit unit = Unit.INSTANCE;
        SearchActivity activity2 = activity;
        // Only 0 calls resetLocation; every other kind, negative values included, falls through to
        // release.
        switch (kind2) {
            case 0: {
                int $changed = SearchActivity.DEFAULT_VALUE;
                activity2.getPresenter().resetLocation();
            } break;
            default: {
                int $changed = SearchActivity.DEFAULT_VALUE;
                activity2.getPresenter().release();
            }
        }
        return unit;
    }
}
