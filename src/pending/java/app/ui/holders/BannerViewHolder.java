package app.ui.holders;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.imageloader.TaggedHolder;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

    public final TaggedHolder binding;

    public BannerViewHolder(final TaggedHolder binding) {
        // Requires a ConstraintLayout root; the cast fails for any other view type.
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
