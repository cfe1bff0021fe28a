package com.oblera.scm.evrezo.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.backend.manager.list.RemoteAdListManager;
import com.oblera.scm.evrezo.base.model.SavedSearchModel;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;
import com.oblera.scm.evrezo.network.RequestParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * The ad list of a filtered search: a RemoteListActivity whose action bar starts in the loading
 * state until the counter arrives (ActionBarFragment), injected with the category agent besides
 * the list's own fields (ApplicationComponent). Started with a saved search's query string
 * (IntentsCreator.createFilteredListIntent), it lists that search: its key=value pairs become the
 * search's raw parameters, as the older SavedSearch model hands a query to a search. Its rows open
 * their ad pages in RemoteDetailSavedSearchResultActivity.
 */
public class FilteredRemoteListActivity extends RemoteListActivity {

    @Inject
    CategoriesAgent categoriesAgent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getApplicationContext()).getApplicationComponent().inject(this);
        super.onCreate(savedInstanceState);
        Bundle arguments = getIntent().getBundleExtra("EXTRAS_ARGUMENTS");
        String query = arguments != null ? arguments.getString(SavedSearchModel.QUERY_STRING) : null;
        if (savedInstanceState == null && query != null) {
            List<RequestParameter> params = new ArrayList<>();
            for (String pair : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue.length == 2 && !keyValue[1].isEmpty()) {
                    params.add(new RequestParameter(keyValue[0], new ArrayList<>(Arrays.asList(keyValue[1])), RequestParameter.Type.QUERY));
                }
            }
            RemoteAdListManager manager = M.getMainAdListManager();
            manager.setDefaultSearchParameters();
            manager.getSearchParameters().setRawParams(params);
            manager.clearWithXiti(true);
        }
    }

    @Override
    public Intent newAdDetailIntent(Bundle arguments) {
        final Intent intent = new Intent(this, RemoteDetailSavedSearchResultActivity.class);
        intent.putExtra("EXTRAS_ARGUMENTS", arguments);
        return intent;
    }
}
