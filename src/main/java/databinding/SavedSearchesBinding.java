/*
 * Inflates the saved searches layout without a parent and keeps its root and three children as
 * fields. The screen uses them to refresh the list, switch to the empty state and handle the
 * new-search button. The public constructor also lets a caller build one from views it already
 * has.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oblera.iberica.evrezo.R;

/**
 * The saved searches screen (saved_searches): the pull-to-refresh root, the list, its empty state
 * and the new-search button.
 */
public final class SavedSearchesBinding implements androidx.viewbinding.ViewBinding {
    public final SwipeRefreshLayout root;
    public final RecyclerView savedSearchRecyclerView;
    public final LinearLayout savedSearchEmptyState;
    public final FloatingActionButton fabNewSearch;

    public SavedSearchesBinding(SwipeRefreshLayout root, RecyclerView savedSearchRecyclerView,
            LinearLayout savedSearchEmptyState, FloatingActionButton fabNewSearch) {
        this.root = root;
        this.savedSearchRecyclerView = savedSearchRecyclerView;
        this.savedSearchEmptyState = savedSearchEmptyState;
        this.fabNewSearch = fabNewSearch;
    }

    public static SavedSearchesBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout parameters from the XML are dropped until whoever
        // adds the view supplies some. The cast needs the layout's top element to be a
        // SwipeRefreshLayout.
        View view = inflater.inflate(R.layout.saved_searches, null, false);
        return new SavedSearchesBinding((SwipeRefreshLayout) view,
                view.findViewById(R.id.saved_search_recycler_view),
                view.findViewById(R.id.saved_search_empty_state),
                view.findViewById(R.id.fab_new_search));
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return this.root;
    }
}
