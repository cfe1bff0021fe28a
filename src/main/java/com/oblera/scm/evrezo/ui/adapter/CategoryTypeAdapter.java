/*
 * Spinner adapter that shows the label of each category type node. The closed spinner uses one
 * layout and the dropdown rows use another. Both methods reuse a recycled view when one is passed,
 * and both layouts must contain a TextView with id dropdown_ct.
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
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryTypeNode;

import java.util.List;

public class CategoryTypeAdapter extends ArrayAdapter<DbCategoryTypeNode>{

    /**
     * Must be an Activity, because both view methods cast it to reach the layout inflater; any
     * other Context throws ClassCastException.
     */
    Context context;
    /**
     * The same list passed to the ArrayAdapter superclass, read here by position.
     */
    List<DbCategoryTypeNode> listDbCategoryTypeNode;

    public CategoryTypeAdapter(Context context, int resourceId,
                               List<DbCategoryTypeNode> listDbCategoryTypeNode) {
        super(context, resourceId, listDbCategoryTypeNode);
        this.context = context;
        this.listDbCategoryTypeNode = listDbCategoryTypeNode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DbCategoryTypeNode dbCategoryTypeNode = listDbCategoryTypeNode.get(position);

        if (convertView == null) {
            LayoutInflater mInflater = ((Activity)context).getLayoutInflater();
            convertView = mInflater.inflate(R.layout.spinner_item_ct, parent, false);
        }

        // The id comes from a different R class than the layout; if the layout lacks it,
        // findViewById returns null and setText throws.
        TextView tvParentHolder = (TextView) convertView.findViewById(com.oblera.scm.evrezo.R.id.dropdown_ct);
        tvParentHolder.setText(dbCategoryTypeNode.getLabel());

        return convertView;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        final DbCategoryTypeNode dbCategoryTypeNode = listDbCategoryTypeNode.get(position);

        // A recycled dropdown view already has the dropdown layout, so only its text is replaced.
        if (convertView == null){
            LayoutInflater mInflater = ((Activity)context).getLayoutInflater();
            convertView = mInflater.inflate(R.layout.spinner_dropdown_item_ct, parent, false);
        }

        TextView tvParentHolder = (TextView) convertView.findViewById(com.oblera.scm.evrezo.R.id.dropdown_ct);
        tvParentHolder.setText(dbCategoryTypeNode.getLabel());

        return convertView;
    }



}
