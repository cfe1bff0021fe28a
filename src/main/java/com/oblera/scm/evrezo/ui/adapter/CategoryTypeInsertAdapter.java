/*
 * Spinner adapter for category type labels on the ad insert screen. The closed spinner uses the
 * insert layout, while the dropdown rows share the dropdown layout used for category types
 * elsewhere. Recycled views are reused, and both layouts must hold a TextView with id dropdown_ct.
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

public class CategoryTypeInsertAdapter extends ArrayAdapter<DbCategoryTypeNode>{


    /**
     * Must be an Activity, because both view methods cast it to get the inflater; any other
     * Context throws ClassCastException.
     */
    Context context;
    /**
     * The same list handed to the ArrayAdapter superclass, indexed by spinner position.
     */
    List<DbCategoryTypeNode> listDbCategoryTypeNode;

    public CategoryTypeInsertAdapter(Context context, int resourceId,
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
            // This layout is the only difference from the plain category type adapter's closed
            // view.
            convertView = mInflater.inflate(R.layout.spinner_item_insert_ad, parent, false);
        }
        TextView tvParentHolder = (TextView) convertView.findViewById(com.oblera.scm.evrezo.R.id.dropdown_ct);
        tvParentHolder.setText(dbCategoryTypeNode.getLabel());
        return convertView;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent)
    {
        final DbCategoryTypeNode dbCategoryTypeNode = listDbCategoryTypeNode.get(position);
        if (convertView == null){
            LayoutInflater mInflater = ((Activity)context).getLayoutInflater();
            // Recycled views keep this layout, so only the label is rewritten.
            convertView = mInflater.inflate(R.layout.spinner_dropdown_item_ct, parent, false);
        }
        TextView tvParentHolder = (TextView) convertView.findViewById(com.oblera.scm.evrezo.R.id.dropdown_ct);
        tvParentHolder.setText(dbCategoryTypeNode.getLabel());
        return convertView;
    }
}
