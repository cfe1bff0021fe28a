package ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;

/**
 * A dropdown row (view_dropdown_item): the row is one TextView, which is also the root.
 */
public final class ViewDropdownItemBinding implements androidx.viewbinding.ViewBinding {
    public final TextView root;

    public ViewDropdownItemBinding(TextView root) {
        this.root = root;
    }

    public static ViewDropdownItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        TextView root = (TextView) inflater.inflate(R.layout.view_dropdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewDropdownItemBinding(root);
    }

    @Override
    public TextView getRoot() {
        return this.root;
    }
}
