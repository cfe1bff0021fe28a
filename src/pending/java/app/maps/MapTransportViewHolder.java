/*
 * Recycler view holder keeping the NetworkHolder binding; its root, which must be a
 * ConstraintLayout, becomes the item view.
 */
package app.maps;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.network2.NetworkHolder;

public final class MapTransportViewHolder extends RecyclerView.ViewHolder {
    public final NetworkHolder binding;

    public MapTransportViewHolder(NetworkHolder binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
