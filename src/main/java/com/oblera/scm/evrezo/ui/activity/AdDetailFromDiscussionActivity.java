/*
 * Shows the detail screen for one ad handed over in the intent extras rather than loaded from a
 * list. createFragment unpacks a ViewApiResponseModel, converts it with Ad.valueOf, stores it in
 * the inherited listItem and hands it to AdDetailFragment. getRemoteListManager returns a manager
 * that loads nothing, so no neighbouring ads are offered.
 */
package com.oblera.scm.evrezo.ui.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.oblera.scm.evrezo.backend.manager.list.NonPaginableRemoteListManager;
import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.model.ViewApiResponseModel;
import com.oblera.scm.evrezo.model.interfaces.ListGroup;
import com.oblera.scm.evrezo.model.submodels.Ad;
import com.oblera.scm.evrezo.ui.fragment.AdDetailFragment;

import java.util.List;

public class AdDetailFromDiscussionActivity extends RemoteDetailActivity {
    @Override
    protected Fragment createFragment() {
        Ad ad;
        // The "EXTRAS_ARGUMENTS" bundle must be present, because it is read without a check to get
        // "AD_CONTENT".
        Bundle arguments = getIntent().getBundleExtra("EXTRAS_ARGUMENTS");
        ViewApiResponseModel model = arguments.getParcelable("AD_CONTENT");
        ad = Ad.valueOf(model);

        // listItem is created on demand so that setModel has a holder for the single ad.
        if (listItem == null) {
            listItem = new ListItem<>();
        }

        listItem.setModel(ad);

        return AdDetailFragment.newInstance(ad);
    }

    @Override
    public RemoteListManager getRemoteListManager(Bundle arguments) {
        // Every method is a no-op or reports empty: count 0, and null for items and groups.
        return new RemoteListManager() {
            @Override
            public void setListChangeListener(NonPaginableRemoteListManager.OnAdListChangedListener onAdListChangedListener) {
                // do nothing
            }

            @Override
            public void refresh() {
               // do nothing
            }

            @Override
            public void startLoading() {
                // do nothing
            }

            @Override
            public ListItem getIndex(int index, boolean preFetch) {
                return null;
            }

            @Override
            public List<? extends ListGroup> getListGroups() {
                return null;
            }

            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public void clear() {
                // do nothing
            }

            public List getListItems() {
                return null;
            }

            public void setListItems(List list) {
                // do nothing
            }
        };
    }
}
