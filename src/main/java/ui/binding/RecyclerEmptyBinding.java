/*
 * Binds fragment_recycler_empty: a ConstraintLayout root holding a RecyclerView, an EmptyView and
 * a loading view wrapped in TaggedHolder. inflate looks each child up once, and the getters return
 * the same stored views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oblera.scm.evrezo.ui.view.EmptyView;

import app.imageloader.TaggedHolder;

import com.oblera.iberica.evrezo.R;

public final class RecyclerEmptyBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout feed;
    public final EmptyView emptyETState;
    public final TaggedHolder progressState;
    public final RecyclerView productsList;

    public RecyclerEmptyBinding(ConstraintLayout constraintLayout, EmptyView emptyView, TaggedHolder taggedHolder, RecyclerView recyclerView) {
        this.feed = constraintLayout;
        this.emptyETState = emptyView;
        this.progressState = taggedHolder;
        this.productsList = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.feed;
    }

    // The list, the empty state and the loading view under the names FavouriteAdsFragment reads.
    public RecyclerView getRecyclerView() {
        return this.productsList;
    }

    public EmptyView getEmptyView() {
        return this.emptyETState;
    }

    public TaggedHolder getLoadingState() {
        return this.progressState;
    }

    /** Inflates fragment_recycler_empty.xml (FavouriteAdsFragment creates its binding so). */
    public static RecyclerEmptyBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no LayoutParams from its layout attributes until a
        // caller adds it to a parent.
        View root = inflater.inflate(R.layout.fragment_recycler_empty, null, false);
        // The root must be a ConstraintLayout or the cast throws; a missing child id leaves its
        // field null, and the progressState view goes straight to TaggedHolder.bind.
        return new RecyclerEmptyBinding((ConstraintLayout) root, root.findViewById(R.id.emptyETState),
                TaggedHolder.bind(root.findViewById(R.id.progressState)), root.findViewById(R.id.productsList));
    }
}
