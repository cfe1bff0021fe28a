/*
 * Lists categories for filtering or for inserting an ad. Each row shows the category name with a
 * left drawable looked up from the app config by category id. The entry whose name equals the
 * all-categories string is drawn in black, and other entries use the layout's default text colour.
 * The isInsert flag decides whether the first row keeps a drawable that equals the shape drawable.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.config.ConfigContainer;
import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode;

import java.util.ArrayList;

public class FilterCategoryNewAdapter extends ArrayAdapter<DbCategoryNode> {

    private ArrayList<DbCategoryNode> listDbCategoryNodes;
    private Context context;
    /**
     * When true, the shape drawable is removed from every row; when false, row 0 keeps it.
     */
    private boolean isInsert;
    /**
     * Captured only when a row is first inflated, and shared by all rows afterwards. It restores
     * the layout colour on recycled rows that were once painted black.
     */
    private ColorStateList defaultTextColor;

    public FilterCategoryNewAdapter(Context context, int textViewResourceId, ArrayList<DbCategoryNode> listDbCategoryNodes, boolean isInsert) {
        super(context, textViewResourceId, listDbCategoryNodes);
        this.context = context;
        this.listDbCategoryNodes = listDbCategoryNodes;
        this.isInsert=isInsert;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_category_filter_parent, null);
            defaultTextColor = ((TextView) convertView.findViewById(com.oblera.scm.evrezo.R.id.category_filter_parent_text)).getTextColors();
        }
        DbCategoryNode dbCategoryNode = listDbCategoryNodes.get(position);
        final TextView tvParentHolder = (TextView) convertView.findViewById(com.oblera.scm.evrezo.R.id.category_filter_parent_text);
        tvParentHolder.setText(dbCategoryNode.getName());
        ImageView ivIndicator = (ImageView) convertView.findViewById(com.oblera.scm.evrezo.R.id.category_filter_parent_indicator);

        // The match is by display name against the localized all-categories string, not by id.
        // Both branches clear the indicator image, so only the text colour differs.
        if(!dbCategoryNode.getName().equals(context.getResources().getString(R.string.all_categories))) {
            ivIndicator.setImageDrawable(null);
            tvParentHolder.setTextColor(defaultTextColor);
        }else{
            ivIndicator.setImageDrawable(null);
            tvParentHolder.setTextColor(context.getResources().getColor(R.color.black));
        }
        // The drawable is applied first and then may be removed below; zero in the other slots
        // leaves no drawable there.
        int idDrawable = ConfigContainer.getConfig().getDrawableId(dbCategoryNode.getId());
        tvParentHolder.setCompoundDrawablesWithIntrinsicBounds(idDrawable, 0, 0, 0);

        // This reduces to isInsert or position != 0. Example: in filter mode (isInsert false) row
        // 0 keeps a shape drawable and row 3 loses it; in insert mode row 0 loses it too.
        if(((position != 0 && !isInsert) || isInsert) && idDrawable==R.drawable.shape) {
            tvParentHolder.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        return convertView;
    }
}
