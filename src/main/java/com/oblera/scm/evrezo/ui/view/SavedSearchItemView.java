/*
 * Shows one saved search as a list row: a title and a longer description, both in a Roboto face
 * loaded from the app's assets. setupView inflates the row layout and keeps its two TextViews, and
 * bindData later fills them from the SavedSearch inside a ListItem.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.submodels.SavedSearch;

public class SavedSearchItemView extends DynamicAdView<SavedSearch> {

    private TextView mSearchTitle;
    private TextView mSearchText;
    private Typeface typefaceRoboto;

    public SavedSearchItemView(final Context context) {
        super(context);
        // Each instance loads the font from assets again, and both constructors do this.
        typefaceRoboto = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        
    }

    public SavedSearchItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        typefaceRoboto = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    protected View setupView(final LayoutInflater inflater) {
        // attachToRoot is false, so the inflated view is handed back to the caller instead of
        // being added here.
        final View view = inflater.inflate(R.layout.list_favourite_search, this, false);

        mSearchTitle = (TextView) view.findViewById(R.id.list_fav_search_title);
        mSearchText = (TextView) view.findViewById(R.id.list_fav_search_text);

        return view;
    }

    @Override
    public void bindData(final ListItem<SavedSearch> model) {
        SavedSearch search = model.getModel();

        // Null fields become empty strings and surrounding whitespace is trimmed, so a missing
        // title shows nothing rather than failing.
        String title = search.getTitle() == null ? "" : search.getTitle().trim();
        String text = search.getFullTitle() == null ? "" : search.getFullTitle().trim();

        mSearchTitle.setText(title);
        mSearchTitle.setTypeface(typefaceRoboto);
        mSearchText.setText(text);
        mSearchText.setTypeface(typefaceRoboto);
    }

}
