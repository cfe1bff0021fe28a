package app.contact.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.wrapper.TaggedWrapper;
import com.google.android.material.button.MaterialButton;
import widgets.ToolbarBinding;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {

    public final TaggedWrapper listener;
    public final ToolbarBinding binding;

    public ButtonViewHolder(final TaggedWrapper listener, final ToolbarBinding binding) {
        // The binding root must be a MaterialButton, which becomes the item view.
        super((MaterialButton) binding.root);
        this.listener = listener;
        this.binding = binding;
    }
}
