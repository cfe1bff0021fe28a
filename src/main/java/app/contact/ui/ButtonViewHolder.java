/*
 * Row holder whose item view is the binding's toolbar field. The constructor cast throws unless
 * that view is a MaterialButton, and the holder keeps a one-argument click callback with the
 * binding.
 */
package app.contact.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import kotlin.jvm.functions.Function1;
import toolbar.ToolbarBinding;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {

    public final Function1 clickHandler;
    public final ToolbarBinding binding;

    public ButtonViewHolder(final Function1 clickHandler, final ToolbarBinding binding) {
        super((MaterialButton) binding.toolbar);
        this.clickHandler = clickHandler;
        this.binding = binding;
    }
}
