package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oblera.scm.evrezo.ui.view.EmptyView;

import app.imageloader.TaggedHolder;

/**
 * The root is feed. Argument order is root, empty view, progress holder, then list.
 */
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
}
