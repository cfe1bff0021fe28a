/*
 * RecyclerView holder whose item view is the binding's first view, which must be a
 * MaterialCardView or the cast throws; the binding is kept for later use.
 */
package app.ui4;

import androidx.recyclerview.widget.RecyclerView;

import app.network2.NetworkHolder;

import com.google.android.material.card.MaterialCardView;

public final class AdCardViewHolder extends RecyclerView.ViewHolder {
    public final NetworkHolder binding;

    public AdCardViewHolder(NetworkHolder binding) {
        super((MaterialCardView) binding.first);
        this.binding = binding;
    }
}
