/*
 * Row holder built on the root view of a ButtonViewBinding. It stores the binding and a
 * one-argument click callback for use after construction.
 */
package app.contact.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import ui.binding.ButtonViewBinding;

public final class FeatureViewHolder extends RecyclerView.ViewHolder {

    public final Function1 clickHandler;
    public final ButtonViewBinding binding;

    public FeatureViewHolder(final Function1 clickHandler, final ButtonViewBinding binding) {
        super(binding.root);
        this.clickHandler = clickHandler;
        this.binding = binding;
    }
}
