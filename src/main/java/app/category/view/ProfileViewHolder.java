/*
 * Keeps a row's binding and the list view that receives its events.
 */
package app.category.view;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.network2.NetworkHolder;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public final NetworkHolder binding;
    public final CategoryListView callback;

    public ProfileViewHolder(NetworkHolder binding, CategoryListView callback) {
        // The binding's root must be a ConstraintLayout, or the cast throws.
        super((ConstraintLayout) binding.getRoot());
        this.binding = binding;
        this.callback = callback;
    }
}
