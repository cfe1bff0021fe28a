/*
 * Holds a HomeBinding for a content row; the constructor cast throws unless the binding's root is
 * a ConstraintLayout.
 */
package app.ui.holders;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import layouts.HomeBinding;

public final class ContentViewHolder extends RecyclerView.ViewHolder {

    public final HomeBinding binding;

    public ContentViewHolder(final HomeBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
