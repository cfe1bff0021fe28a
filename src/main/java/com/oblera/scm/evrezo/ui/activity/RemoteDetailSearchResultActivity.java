package com.oblera.scm.evrezo.ui.activity;

import android.os.Bundle;

import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.manager.list.RemoteListManager;

/**
 * The ad pages of the search list {@link RemoteListActivity} shows: paged over the same main list
 * manager, from the ad the list handed on under "EXTRAS_ARGUMENTS".
 */
public class RemoteDetailSearchResultActivity extends RemoteDetailActivity {

    @Override
    public RemoteListManager getRemoteListManager(Bundle args) {
        return M.getMainAdListManager();
    }
}
