/*
 * Holds the views of a saved-search list as passed: a RecyclerView with its SwipeRefreshLayout,
 * empty and error states, a SaveSearchFab, a progress holder and a toolbar binding, all under a
 * ConstraintLayout root. It looks nothing up, so each field is the constructor argument at its
 * position.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.oblera.scm.evrezo.ui.listing.view.SaveSearchFab;
import com.oblera.scm.evrezo.ui.view.EmptyView;

import app.core.ProgressHolder;
import app.dispatch3.FttvInfoBinding;

public final class SaveSearchListBinding implements m7.a_2 {
    public final EmptyView emptyState;
    public final EmptyView errorETState;
    public final ConstraintLayout layout;
    public final ProgressHolder progressState;
    public final SaveSearchFab saveSearch;
    public final SwipeRefreshLayout swipeRefresh;
    public final FttvInfoBinding toolbar;
    /**
     * Holds the RecyclerView passed as the second constructor argument.
     */
    public final RecyclerView zoomableFeed;

    /**
     * The two EmptyView arguments are positional: the first becomes emptyState and the second
     * errorETState.
     */
    public SaveSearchListBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, EmptyView emptyView, EmptyView emptyView2, SaveSearchFab saveSearchFab, ProgressHolder progressHolder, FttvInfoBinding fttvInfoBinding) {
        this.layout = constraintLayout;
        this.zoomableFeed = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
        this.emptyState = emptyView;
        this.errorETState = emptyView2;
        this.saveSearch = saveSearchFab;
        this.progressState = progressHolder;
        this.toolbar = fttvInfoBinding;
    }

    @Override
    public final View getRoot() {
        return this.layout;
    }
}
