package com.oblera.scm.evrezo.ui.activity;

import android.os.Bundle;

import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;

import javax.inject.Inject;

/**
 * The ad list of a filtered search: a RemoteListActivity whose action bar starts in the loading
 * state until the counter arrives (ActionBarFragment), injected with the category agent besides
 * the list's own fields (ApplicationComponent).
 */
public class FilteredRemoteListActivity extends RemoteListActivity {

    @Inject
    CategoriesAgent categoriesAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getApplicationContext()).getApplicationComponent().inject(this);
        super.onCreate(savedInstanceState);
    }
}
