/*
 * Shows MultiCheckboxItem entries as checkbox rows and writes each tap back into the item, so
 * getItems reports the current selections. Rows are recycled through a ViewHolder, and each
 * checkbox carries its bound item in its tag for the click listener to update.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.model.internal.MultiCheckboxItem;

import java.util.ArrayList;

public class MultiCheckBoxAdapter extends ArrayAdapter<MultiCheckboxItem> {

    /**
     * Own list holding the same item objects as the caller's list; later adds or removals on the
     * caller's list do not show here, but check changes do, since the items are shared.
     */
    private ArrayList<MultiCheckboxItem> items = new ArrayList<>();
    private Context context;

    public MultiCheckBoxAdapter(Context context, int textViewResourceId, ArrayList<MultiCheckboxItem> items) {
        super(context, textViewResourceId, items);
        this.items.addAll(items);
        this.context = context;
    }

    private class ViewHolder {
        CheckBox name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.list_multi_checkbox, null);

            holder = new ViewHolder();
            holder.name = (CheckBox) convertView.findViewById(com.oblera.scm.evrezo.R.id.multi_checkbox);
            convertView.setTag(holder);

            // Attached once per inflated row; it reads the item from the tag, so after recycling
            // it updates whichever item the row now shows.
            holder.name.setOnClickListener(v -> {
                CheckBox checkbox = (CheckBox) v;
                MultiCheckboxItem item = (MultiCheckboxItem) checkbox.getTag();
                item.setIsChecked(checkbox.isChecked());
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MultiCheckboxItem checkbox = items.get(position);
        holder.name.setText(checkbox.getValue());
        holder.name.setChecked(false);
        // setChecked does not fire the click listener, so rebinding a row never changes an item.
        holder.name.setChecked(checkbox.isChecked());
        holder.name.setTag(checkbox);

        return convertView;

    }

    public ArrayList<MultiCheckboxItem> getItems() {
        return items;
    }
}
