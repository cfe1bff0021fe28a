/*
 * Holds an ImageEditBinding for a banner row; the constructor cast throws unless the binding's
 * root is a ConstraintLayout.
 */
package app.ui.holders;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.imageedit.ImageEditBinding;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

    public final ImageEditBinding binding;

    public BannerViewHolder(final ImageEditBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
