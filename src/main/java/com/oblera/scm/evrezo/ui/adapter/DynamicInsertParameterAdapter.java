/*
 * Backs a spinner of category parameter values: the closed spinner and each dropdown row show the
 * value text of the node at that position, drawn in a Roboto Slab typeface from the app assets.
 * Both row methods reuse the recycled view when one is given, and otherwise inflate a layout
 * through the Activity, so the context passed in must be an Activity.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryParameterValueNode;

import java.util.ArrayList;
import java.util.List;

public class DynamicInsertParameterAdapter extends ArrayAdapter<DbCategoryParameterValueNode> {

    Context context;
    List<DbCategoryParameterValueNode> listDbCategoryTypeNode = new ArrayList<DbCategoryParameterValueNode>();
    /**
     * Field initializers run after the ArrayAdapter constructor, so getContext() already returns
     * the context here, and the font is read from assets once per adapter rather than once per
     * row.
     */
    Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoSlab-Regular.ttf");

    public DynamicInsertParameterAdapter(Context context, int textViewResourceId,
                                         List<DbCategoryParameterValueNode> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        // Replaces the empty default list with the same list handed to the superclass, so the
        // positions looked up here match the adapter's count.
        this.listDbCategoryTypeNode = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        DbCategoryParameterValueNode dbCategoryTypeNode = listDbCategoryTypeNode.get(position);

        if (row == null) {
            LayoutInflater flater = ((Activity) context).getLayoutInflater();
            row = flater.inflate(R.layout.spinner_item_insert_ad, parent, false);
        }

        TextView dropdownCt = (TextView) row.findViewById(R.id.dropdown_ct);
        dropdownCt.setText(dbCategoryTypeNode.getValue());
        dropdownCt.setTypeface(font);
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View row = convertView;
        DbCategoryParameterValueNode dbCategoryTypeNode = listDbCategoryTypeNode.get(position);

        if (row == null) {
            LayoutInflater flater = ((Activity) context).getLayoutInflater();

            // Dropdown rows use a different layout from the closed spinner, but both layouts must
            // contain the dropdown_ct text view.
            row = flater.inflate(R.layout.spinner_dropdown_item_ct, parent, false);

        }

        TextView dropdownCt = (TextView) row.findViewById(R.id.dropdown_ct);
        dropdownCt.setText(dbCategoryTypeNode.getValue());
        dropdownCt.setTypeface(font);
        return row;
    }

}
