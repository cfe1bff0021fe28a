package com.oblera.scm.evrezo.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.oblera.scm.evrezo.features.favourites.savedads.view.SavedAdsFragment;
import com.oblera.scm.evrezo.features.favourites.savedsearches.view.SavedSearchesFragment;
import com.oblera.scm.evrezo.provider.ListIntentProvider;

/**
 * The user's favourites: the saved ads (SavedAdsFragment), or the saved searches
 * (SavedSearchesFragment) when started with "show_saved_searches" (IntentsCreator's
 * createMyFavouritesActivity: the favourite-searches link and the filter's recent searches). A saved
 * search opens its list in FilteredRemoteListActivity, through ListIntentProvider as
 * SavedSearchesFragment asks of its host. Written from its callers (DeepLinkIntentUtils, FilterFragment);
 * the first commit does not hold it.
 */
public class MyFavouritesActivity extends DrawerActivity implements ListIntentProvider {

    public static final String SHOW_SAVED_SEARCHES = "show_saved_searches";

    @Override
    protected Fragment createFragment() {
        return getIntent().getBooleanExtra(SHOW_SAVED_SEARCHES, false)
                ? new SavedSearchesFragment() : new SavedAdsFragment();
    }

    @Override
    public Intent newFilteredListIntent(Bundle arguments) {
        Intent intent = new Intent(this, FilteredRemoteListActivity.class);
        intent.putExtra("EXTRAS_ARGUMENTS", arguments);
        return intent;
    }
}
