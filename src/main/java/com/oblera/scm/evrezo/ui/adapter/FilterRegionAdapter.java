/*
 * Lists regions for filtering, showing each region node's name in a single-text row layout.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.features.database.data.entity.DbRegionNode;

import java.util.ArrayList;

public class FilterRegionAdapter extends ArrayAdapter<DbRegionNode> {

    private ArrayList<DbRegionNode> listDbRegionNodes;
    private Context context;

    public FilterRegionAdapter(Context context, int textViewResourceId, ArrayList<DbRegionNode> listDbRegionNodes) {
        super(context, textViewResourceId, listDbRegionNodes);
        this.context = context;
        this.listDbRegionNodes = listDbRegionNodes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored. Passing the parent with
        // attach false keeps the layout params from XML.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row= inflater.inflate(R.layout.list_region, parent, false);
        TextView textView=(TextView)row.findViewById(com.oblera.scm.evrezo.R.id.region_filter_tv);
        // Read from the same list given to the ArrayAdapter superclass.
        DbRegionNode regionNode = listDbRegionNodes.get(position);
        textView.setText(regionNode.getName());

        return row;

    }

}
