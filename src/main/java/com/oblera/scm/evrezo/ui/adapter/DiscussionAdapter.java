/*
 * Shows discussion rows whose count and items come from a RemoteListManager; with no manager the
 * count is 0 and the list is empty.
 */
package com.oblera.scm.evrezo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.submodels.Discussion;
import com.oblera.scm.evrezo.ui.view.DiscussionItemView;

public class DiscussionAdapter extends BaseListAdapter<ListItem<Discussion>, DiscussionItemView> {

    private RemoteListManager remoteListManager;

    public DiscussionAdapter(RemoteListManager remoteListManager) {
        this.remoteListManager = remoteListManager;
    }

    @Override
    public int getItemCount() {
        return remoteListManager == null ? 0 : remoteListManager.getCount();
    }

    @Override
    protected DiscussionItemView newView(Context context, ViewGroup parent) {
        return new DiscussionItemView(context);
    }

    @Override
    protected void bindView(Context context, DiscussionItemView view, ListItem<Discussion> item, int position) {
        // Always passes true as the second argument, whereas the ad list passes true only when the
        // item's model is present.
        view.populate(item, true);
    }

    @Override
    public Object getItem(int position) {
        // The second argument is false here, while the ad list calls getIndex with true.
        return remoteListManager.getIndex(position, false);
    }

    @Override
    protected DiscussionItemView newView(Context context, ViewGroup parent, int position) {
        return null;
    }
}
