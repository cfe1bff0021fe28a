/*
 * Adapts saved searches held by a remote list manager to SavedSearchItemView rows. The manager
 * supplies the count and the item at each position, and each row is created with the calling
 * context and filled by populate.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.submodels.SavedSearch;
import com.oblera.scm.evrezo.ui.view.SavedSearchItemView;

public class SavedSearchAdapter extends BaseListAdapter<ListItem<SavedSearch>, SavedSearchItemView> {

    private static final String TAG = SavedSearchAdapter.class.getSimpleName();
    private Context mContext;

    public SavedSearchAdapter(Context context, RemoteListManager remoteListManager) {
        this.mContext = context;
        this.mManager = remoteListManager;
    }

    private RemoteListManager mManager;


    @Override
    public int getItemCount() {
        // With no manager the list is simply empty rather than failing.
        return mManager != null ? mManager.getCount() : 0;
    }

    @Override
    protected SavedSearchItemView newView(Context context, ViewGroup parent) {
        return new SavedSearchItemView(context);
    }

    @Override
    protected SavedSearchItemView newView(Context context, ViewGroup parent, int position) {
        return null;
    }

    @Override
    protected void bindView(Context context, SavedSearchItemView view, ListItem<SavedSearch> model, int position) {
        // The second argument is true only when both the list item and the saved search it wraps
        // are non-null; for example, a ListItem whose getModel() returns null yields false.
        view.populate(model,model != null && model.getModel() != null ? true : false);

    }

    @Override
    public Object getItem(int position) {
        return mManager.getIndex(position, true);
    }

}
