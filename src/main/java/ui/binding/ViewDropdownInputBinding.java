/*
 * Adds the dropdown layout's children into a given TextInputLayout and binds the result, with that
 * parent serving as the binding's root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.oblera.iberica.evrezo.R;

/**
 * A search filter's dropdown (view_dropdown_input, merged into its TextInputLayout): the layout
 * is the root, the autocomplete field shows the values.
 */
public final class ViewDropdownInputBinding implements androidx.viewbinding.ViewBinding {
    public final TextInputLayout root;
    public final MaterialAutoCompleteTextView autocomplete;

    public ViewDropdownInputBinding(TextInputLayout root, MaterialAutoCompleteTextView autocomplete) {
        this.root = root;
        this.autocomplete = autocomplete;
    }

    public static ViewDropdownInputBinding inflate(LayoutInflater inflater, TextInputLayout parent) {
        // With a non-null parent, this two-argument inflate attaches the inflated content to it,
        // so the autocomplete is looked up inside the parent afterwards. Calling it twice on one
        // parent would add the content twice.
        inflater.inflate(R.layout.view_dropdown_input, parent);
        return new ViewDropdownInputBinding(parent, parent.findViewById(R.id.dropdown_input_autocomplete));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
