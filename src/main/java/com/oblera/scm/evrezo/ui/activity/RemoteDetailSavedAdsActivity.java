/*
 * Detail screen for a saved ad. The item comes from a Parceler-wrapped AdModel in the intent
 * rather than from a list manager.
 */
package com.oblera.scm.evrezo.ui.activity;

import android.os.Bundle;

import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager;
import com.oblera.scm.evrezo.base.model.AdModel;
import com.oblera.scm.evrezo.model.ListItem;
import com.oblera.scm.evrezo.myads.AdsFactory;

import org.parceler.Parcels;

public class RemoteDetailSavedAdsActivity extends RemoteDetailActivity {

    @Override
    protected ListItem provideListItem() {
        // Requires intent extras holding "SAVED_ADS_ITEM"; the unwrapped value is cast to AdModel
        // and turned into a list item by AdsFactory.
        AdModel adDetail = ((AdModel) Parcels.unwrap(getIntent().getExtras().getParcelable("SAVED_ADS_ITEM")));
        return AdsFactory.INSTANCE.getAdViewObject(adDetail);
    }

    @Override
    public RemoteListManager getRemoteListManager(Bundle args) {
        // The base lookup that uses this manager is overridden above, so this null never reaches
        // it.
        return null;
    }
}
