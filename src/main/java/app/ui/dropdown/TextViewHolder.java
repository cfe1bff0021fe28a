/*
 * Holds a text item binding and its root, cast to MaterialTextView, as the view to show.
 */
package app.ui.dropdown;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

import ui.binding.TextItemBinding;

public final class TextViewHolder {
    public final TextItemBinding binding;
    public View view;

    public TextViewHolder(TextItemBinding binding) {
        this.view = (MaterialTextView) binding.root;
        this.binding = binding;
    }

}
