package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.iberica.evrezo.R;

/**
 * A dropdown row (view_dropdown_item), as app.ui.dropdown.TextViewHolder holds it: the row is one
 * text view, which is also the root.
 */
public final class TextItemBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialTextView root;

    public TextItemBinding(MaterialTextView root) {
        this.root = root;
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        MaterialTextView root = (MaterialTextView) inflater.inflate(R.layout.view_dropdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TextItemBinding(root);
    }

    @Override
    public MaterialTextView getRoot() {
        return this.root;
    }
}
