/*
 * Works like MyAdsAdapter but with MyArchiveAdListItemView rows: the remote list manager supplies
 * the count and each item, and every row is bound with its ListItem and its position.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.ui.view.MyArchiveAdListItemView;

public class MyArchiveAdsAdapter extends BaseListAdapter<ListItem<Ad>, MyArchiveAdListItemView> {

    private RemoteListManager mAdsManager;
    private Context mContext;

    public RemoteListManager getAdsManager() {
        return mAdsManager;
    }

    public MyArchiveAdsAdapter(RemoteListManager listManager, Context context) {

        mAdsManager = listManager;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        // A null manager yields an empty list instead of an error.
        return this.mAdsManager == null ? 0 : this.mAdsManager.getCount();
    }

    @Override
    protected MyArchiveAdListItemView newView(Context context, ViewGroup parent) {
        // The row is built with the context given to the constructor, not the one passed in here,
        // and the positional overload does the same.
        return new MyArchiveAdListItemView(mContext);
    }

    @Override
    protected MyArchiveAdListItemView newView(Context context, ViewGroup parent, int position) {
        return new MyArchiveAdListItemView(mContext);
    }

    @Override
    protected void bindView(Context context, MyArchiveAdListItemView view, ListItem<Ad> model, int position) {
        view.bindData(model, position);
    }

    @Override
    public Object getItem(int position) {
        // Fetches by position from the manager with false as the flag, just as MyAdsAdapter does.
        return mAdsManager.getIndex(position, false);
    }
}
