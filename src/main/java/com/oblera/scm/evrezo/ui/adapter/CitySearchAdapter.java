/*
 * Shows city names as plain text rows, reading each name by position from the list shared with the
 * ArrayAdapter superclass.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;

import java.util.List;

public class CitySearchAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private List<String> items;

    public CitySearchAdapter(Context context, int textViewResourceId,
                   List<String> items, Activity activity) {
        super(context, textViewResourceId, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A new view is inflated on every call and convertView is discarded. The layout's root
        // must be a TextView for the cast below. With a null parent, the root's layout params from
        // XML are not applied.
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        convertView = layoutInflater.inflate(R.layout.spinner_dropdown_item, null);
        TextView tv = (TextView) convertView;
        String item = items.get(position);
        tv.setText(item);
        return convertView;
    }
}
