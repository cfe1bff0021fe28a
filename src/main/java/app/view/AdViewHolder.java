/*
 * Recycler view holder whose item view is the binding's first field; it keeps the binding and a
 * ToolbarBinding for later binding work.
 */
package app.view;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.network2.NetworkHolder;

import toolbar.ToolbarBinding;

/** Recycler view holder. */
public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final NetworkHolder binding;
    public final ToolbarBinding presenter;

    public AdViewHolder(NetworkHolder binding, ToolbarBinding presenter) {
        // The cast throws ClassCastException if first is not a ConstraintLayout.
        super((ConstraintLayout) binding.first);
        this.binding = binding;
        this.presenter = presenter;
    }
}
