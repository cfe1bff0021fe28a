/*
 * Spinner adapter for recent search names, where a signed-in user gets one extra last row labelled
 * with the favourite searches string. getItemsFromDb builds the array for that layout: entry names
 * in the order the database returns them, plus an empty placeholder at the end when signed in, so
 * the count covers the extra row.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.features.database.data.DatabaseRecentSearch;
import com.oblera.scm.evrezo.features.database.data.entity.RecentSearch;

import java.util.List;

public class RecentSearchSpinnerAdapter extends ArrayAdapter<String> {

    private List<String> items;
    private Activity activity;

    public RecentSearchSpinnerAdapter(Context context, int textViewResourceId, List<String> items, Activity activity) {
        super(context, textViewResourceId, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        TextView text;

        // Each call inflates a new row and ignores convertView; when signed in, the last position
        // shows the fixed label, not its list value.
        if (M.getAccountManager().isSignedIn() && (position == getCount() - 1)) {
            //inflate the view for the last item="Favourite searches"
            view = activity.getLayoutInflater().inflate(R.layout.spinner_dropdown_item_fav_search, null);
            text = (TextView) view;
            text.setText(activity.getResources().getString(R.string.favourite_searches));
        } else {
            //inflate the view standard spinner row
            view = activity.getLayoutInflater().inflate(R.layout.spinner_dropdown_item_history, null);
            text = (TextView) view;
            text.setText(items.get(position));
        }
        return view;
    }

    public String[] getItemsFromDb(DatabaseRecentSearch searchDb, String locationId) {
        List<RecentSearch> entries = searchDb.read(locationId);
        int arraySize = entries.size();

        if (M.getAccountManager().isSignedIn()) {
            //if signed in I add one more row for the last favourite searches option in the spinner
            arraySize++;
        }
        String[] items = new String[arraySize];

        int i = 0;
        for (RecentSearch search : entries) {
            items[i] = search.objectName;
            i++;
        }
        if (M.getAccountManager().isSignedIn()) {
            // Example: three saved entries while signed in give an array of four, and items[3] is
            // this empty placeholder, which getView replaces with the label.
            items[i] = "";
        }
        return items;
    }
}
