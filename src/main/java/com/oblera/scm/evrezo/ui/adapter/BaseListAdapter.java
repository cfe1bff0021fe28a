package com.oblera.scm.evrezo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The older lists' adapter: a row is a view of one type, made by {@link #newView(Context, ViewGroup, int)}
 * (or, where that makes none, {@link #newView(Context, ViewGroup)}) when there is none to reuse and
 * filled by {@link #bindView} with the item at its position.
 */
public abstract class BaseListAdapter<ValueType, ViewType extends View> extends BaseAdapter {

    public abstract int getItemCount();

    protected abstract ViewType newView(Context context, ViewGroup parent);

    protected abstract ViewType newView(Context context, ViewGroup parent, int position);

    protected abstract void bindView(Context context, ViewType view, ValueType item, int position);

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // A row made for its position (MessageAdapter's read marks) if the adapter makes one, else a plain row.
        ViewType view = convertView != null ? (ViewType) convertView : newView(context, parent, position);
        if (view == null) {
            view = newView(context, parent);
        }
        bindView(context, view, (ValueType) getItem(position), position);
        return view;
    }
}
