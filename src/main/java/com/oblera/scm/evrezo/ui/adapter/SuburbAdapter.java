package com.oblera.scm.evrezo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.features.database.data.entity.DbSuburbNode;

import java.util.List;

/**
 * Spinner adapter showing each DbSuburbNode's label, with separate layouts for the closed spinner
 * and its drop-down list but the same text view id in both.
 */
public class SuburbAdapter extends ArrayAdapter<DbSuburbNode> {

    private List<DbSuburbNode> listSuburb;
    Context context;

    /**
     * context must be an Activity, since both view methods cast it to get a layout inflater.
     */
    public SuburbAdapter(Context context, int resource, List<DbSuburbNode> listSuburb) {
        super(context, resource, listSuburb);

        this.context = context;
        this.listSuburb = listSuburb;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DbSuburbNode suburbTypeManager = listSuburb.get(position);
        // A recycled view is reused as it is; only its text is replaced.
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.spinner_item_insert_ad, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(com.oblera.scm.evrezo.R.id.dropdown_ct);
        tv.setText(suburbTypeManager.getLabel());
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        DbSuburbNode suburbTypeManager = listSuburb.get(position);
        if (convertView == null) {
            // Inflated against the parent without attaching, so layout params from the drop-down
            // layout apply.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.spinner_dropdown_item_ct, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(com.oblera.scm.evrezo.R.id.dropdown_ct);
        tv.setText(suburbTypeManager.getLabel());
        return convertView;
    }
}
