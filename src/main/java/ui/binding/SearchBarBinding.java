/*
 * Holds the views of a search bar layout: a ConstraintLayout root and three nested bindings,
 * stored as passed.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.imageedit.ImageEditBinding;
import app.network2.NetworkHolder;

public final class SearchBarBinding implements androidx.viewbinding.ViewBinding {
    public final ShimmerLayoutBinding categoryScrollView;
    public final ImageEditBinding content;
    public final ConstraintLayout layoutSearchBar;
    public final NetworkHolder searchBar;

    /**
     * Arguments are positional: the NetworkHolder becomes searchBar, the ShimmerLayoutBinding
     * categoryScrollView and the ImageEditBinding content.
     */
    public SearchBarBinding(ConstraintLayout constraintLayout, NetworkHolder networkHolder, ShimmerLayoutBinding shimmerLayoutBinding, ImageEditBinding imageEditBinding) {
        this.layoutSearchBar = constraintLayout;
        this.searchBar = networkHolder;
        this.categoryScrollView = shimmerLayoutBinding;
        this.content = imageEditBinding;
    }

    @Override
    public final View getRoot() {
        return this.layoutSearchBar;
    }
}
