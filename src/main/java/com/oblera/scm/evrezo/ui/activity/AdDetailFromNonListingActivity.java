/*
 * Shows the detail screen for one ad that was not opened from a result list. createNewIntent packs
 * a ViewApiResponseModel into a nested bundle; createFragment unpacks it, converts it to an Ad,
 * sets it as the model of listItem and hands it to AdDetailFragment. The list manager it supplies
 * is empty, so the screen works on that single ad.
 */
package com.oblera.scm.evrezo.ui.activity;

import android.content.Context;
import android.content.Intent;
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

public class AdDetailFromNonListingActivity extends RemoteDetailActivity {

    /**
     * The model goes under "AD_CONTENT" inside a bundle stored as "EXTRAS_ARGUMENTS".
     * createFragment reads both keys back, so they must stay in step.
     */
    public static Intent createNewIntent(final Context context, final ViewApiResponseModel viewAdApiModel) {
        final Bundle b = new Bundle();
        b.putParcelable("AD_CONTENT", viewAdApiModel);
        final Intent intent = new Intent(context, AdDetailFromNonListingActivity.class);
        intent.putExtra("EXTRAS_ARGUMENTS", b);
        return intent;
    }

    @Override
    public RemoteListManager getRemoteListManager(Bundle savedInstanceState) {
        // An inert manager: it reports no groups and a count of zero, and returns null for any
        // position. Its refresh, loading, clearing and listener calls do nothing.
        return new RemoteListManager() {
            @Override
            public List<? extends ListGroup> getListGroups() {
                return null;
            }

            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public void refresh() {
            }

            @Override
            public void setListChangeListener(NonPaginableRemoteListManager.OnAdListChangedListener listener) {
            }

            @Override
            public ListItem getIndex(int position, boolean isRecycledView) {
                return null;
            }

            @Override
            public void startLoading() {
            }

            @Override
            public void clear() {
            }
        };
    }

    @Override
    protected Fragment createFragment() {
        final Bundle args = getIntent().getBundleExtra("EXTRAS_ARGUMENTS");
        final Ad ad = Ad.valueOf((ViewApiResponseModel) args.getParcelable("AD_CONTENT"));
        // An existing listItem is reused, and only its model is replaced with the ad from the
        // intent.
        if (listItem == null) {
            listItem = new ListItem<Ad>();
        }
        listItem.setModel(ad);
        return AdDetailFragment.newInstance(ad);
    }
}
