/*
 * Lists delete reasons, showing each attribute model's label in the same row layout and text id
 * that the region filter uses.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.base.model.AdAttributeModel;

import java.util.ArrayList;

public class DeleteReasonAdapter extends ArrayAdapter<AdAttributeModel> {

    private ArrayList<AdAttributeModel> listDbRegionNodes;
    private Context context;

    public DeleteReasonAdapter(Context context, int textViewResourceId, ArrayList<AdAttributeModel> listDbRegionNodes) {
        super(context, textViewResourceId, listDbRegionNodes);
        this.context = context;
        this.listDbRegionNodes = listDbRegionNodes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is ignored. Text comes from the
        // model's public label field, read from the list passed to the superclass.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.list_region, parent, false);
        TextView textView = (TextView) row.findViewById(com.oblera.scm.evrezo.R.id.region_filter_tv);
        AdAttributeModel attribute = listDbRegionNodes.get(position);
        textView.setText(attribute.label);

        return row;

    }

}
