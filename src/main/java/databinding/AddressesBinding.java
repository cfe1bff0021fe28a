/*
 * Holds the views of one saved-search card so a list row can set the name and ad count and wire
 * the edit and delete buttons without looking them up again. inflate builds the card from its
 * layout and finds each child once by id. The constructor only stores what it is given, and
 * getRoot returns the card itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.oblera.iberica.evrezo.R;

/**
 * A saved search's row in the saved searches screen (item_saved_search_card), as
 * app.ui.fragment.SavedSearchViewHolder holds it: the card, the search's name and ad count, and
 * its edit and delete buttons.
 */
public final class AddressesBinding implements androidx.viewbinding.ViewBinding {
    public final MaterialCardView rootView;
    public final TextView savedSearchName;
    public final TextView savedSearchAdCount;
    public final ImageButton savedSearchEdit;
    public final ImageButton savedSearchDelete;

    public AddressesBinding(MaterialCardView rootView, TextView savedSearchName, TextView savedSearchAdCount,
            ImageButton savedSearchEdit, ImageButton savedSearchDelete) {
        this.rootView = rootView;
        this.savedSearchName = savedSearchName;
        this.savedSearchAdCount = savedSearchAdCount;
        this.savedSearchEdit = savedSearchEdit;
        this.savedSearchDelete = savedSearchDelete;
    }

    public static AddressesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent and attachToParent go straight to the inflater, and the parent lets the
        // layout's own size parameters apply to the card.
        View view = inflater.inflate(R.layout.item_saved_search_card, parent, attachToParent);
        // The cast needs the inflated view to be a MaterialCardView, or a ClassCastException is
        // thrown. Each findViewById gives null when its id is not under the card, and nothing here
        // checks for that.
        return new AddressesBinding((MaterialCardView) view,
                view.findViewById(R.id.saved_search_name),
                view.findViewById(R.id.saved_search_ad_count),
                view.findViewById(R.id.saved_search_edit),
                view.findViewById(R.id.saved_search_delete));
    }

    @Override
    public MaterialCardView getRoot() {
        return rootView;
    }
}
