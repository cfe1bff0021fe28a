/*
 * Shows ads held by a remote list manager as MyAdListItemView rows. The manager gives the count
 * and the item at each position, and each row is bound with its ListItem together with its
 * position.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.ui.view.MyAdListItemView;

public class MyAdsAdapter extends BaseListAdapter<ListItem<Ad>, MyAdListItemView> {

    private RemoteListManager mAdsManager;
    private Context mContext;

    public RemoteListManager getAdsManager() {
        return mAdsManager;
    }

    public MyAdsAdapter(RemoteListManager listManager, Context context) {

        mAdsManager = listManager;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // Without a manager the count is 0.
        return this.mAdsManager == null ? 0 : this.mAdsManager.getCount();
    }

    @Override
    protected MyAdListItemView newView(Context context, ViewGroup parent) {
        // Both newView overloads ignore the context argument and build the row with the context
        // stored at construction.
        return new MyAdListItemView(mContext);
    }

    @Override
    protected MyAdListItemView newView(Context context, ViewGroup parent, int position) {
        return new MyAdListItemView(mContext);
    }

    @Override
    protected void bindView(Context context, MyAdListItemView view, ListItem<Ad> model, int position) {
        view.bindData(model, position);
    }

    @Override
    public Object getItem(int position) {
        // Passes false as the second argument of getIndex, whereas SavedSearchAdapter passes true.
        return mAdsManager.getIndex(position, false);
    }
}
