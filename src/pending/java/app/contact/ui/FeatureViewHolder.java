package app.contact.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.wrapper.TaggedWrapper;
import ui.binding.ButtonViewBinding;

public final class FeatureViewHolder extends RecyclerView.ViewHolder {

    public final TaggedWrapper listener;
    public final ButtonViewBinding binding;

    public FeatureViewHolder(final TaggedWrapper listener, final ButtonViewBinding binding) {
        // The item view is the binding root; listener and binding are stored as given.
        super(binding.root);
        this.listener = listener;
        this.binding = binding;
    }
}
