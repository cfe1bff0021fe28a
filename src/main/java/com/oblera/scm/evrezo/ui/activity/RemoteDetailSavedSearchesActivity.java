/*
 * Ad detail screen whose items are read at the stored "AD_INDEX" position of the active filtered
 * ad list manager; args are ignored.
 */
package com.oblera.scm.evrezo.ui.activity;

import android.os.Bundle;

import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager;

public class RemoteDetailSavedSearchesActivity extends RemoteDetailActivity {

    @Override
    public RemoteListManager getRemoteListManager(Bundle args) {
        return M.getActiveFilteredAdListManager(getApplicationContext());
    }
}
