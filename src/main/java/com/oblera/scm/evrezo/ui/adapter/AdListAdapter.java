/*
 * Feeds ad rows from a RemoteListManager into a list that inserts group header rows between
 * sections. The manager supplies the item count, the items and the groups. An observer registered
 * in the constructor rebuilds the header positions held by the parent adapter each time the data
 * set changes or is invalidated. This keeps header rows and item rows aligned with the manager's
 * current groups.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.ViewGroup;

import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.interfaces.ListGroup;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.ui.view.AdListItemView;

import java.util.List;

public class AdListAdapter extends GroupHeaderBaseListAdapter<ListItem<Ad>, AdListItemView> {

    private RemoteListManager manager;
    private Activity activity;

    public AdListAdapter(RemoteListManager remoteListManager, Activity activity) {
        this.activity = activity;
        this.manager = remoteListManager;
        // Registered here so that every notifyDataSetChanged or notifyDataSetInvalidated call on
        // this adapter recomputes the headers.
        registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                setGroupHeaders();
            }

            @Override
            public void onInvalidated() {
                setGroupHeaders();
            }
        });
    }

    /**
     * Each header goes at the item count of all earlier groups plus the number of earlier headers.
     * Example: groups of 3 and 2 items give headers at 0 (0+0) and 4 (3+1), so rows 1-3 and 5-6
     * hold items.
     */
    private void setGroupHeaders() {
        List<? extends ListGroup> listGroups = null;
        if (manager != null && manager.getListGroups() != null) {
            listGroups = manager.getListGroups();
        }
        // Cleared even when the manager has no groups, so old headers never survive a data change.
        clearGroupHeaders();
        if (listGroups != null) {
            int headerCounter = 0;
            for (int i = 0; i < listGroups.size(); i++) {
                ListGroup group = listGroups.get(i);
                addGroupHeader(headerCounter + i, group.getLabel(activity));
                headerCounter += group.getCount();
            }
        }
    }

    @Override
    public int getItemCount() {
        return manager != null ? manager.getCount() : 0;
    }

    @Override
    protected AdListItemView newView(Context context, ViewGroup parent) {
        return new AdListItemView(context);
    }

    @Override
    protected void bindView(Context context, AdListItemView view, ListItem<Ad> item, int position) {
        // The second argument is true only when both the item and its model are non-null.
        view.populate(item, item != null && item.getModel() != null);
    }

    @Override
    public Object getItem(int position) {
        return manager.getIndex(position, true);
    }

    @Override
    protected AdListItemView newView(Context context, ViewGroup parent, int position) {
        return null;
    }
}
