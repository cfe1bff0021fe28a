/*
 * Hosts the favourite-ads list as a child fragment inside the list_holder container of its own
 * layout. onCreate and onViewCreated look for an existing child in the child fragment manager, and
 * onResume creates one if the field is still null and then replaces the container content with it
 * under TAG, with a fade, on every resume. A single boolean flag is written and read through the
 * onSaveState and onLoadState hooks of StateFulFragment.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.backend.bus.messages.AdListNetworkErrorMessage;
import com.squareup.otto.Subscribe;

public class FavouriteAdsFragment extends StateFulFragment {
    public static final String TAG = FavouriteAdsFragment.class.getSimpleName();

    /**
     * Child list shown in list_holder; it can be null between onViewCreated and onResume, which is
     * why onResume checks again.
     */
    private FavouriteAdListFragment adListFragment;

    /**
     * Persisted under "VIEW_EVENT_POSTED" and read back with a default of false; once set it stays
     * true for this fragment.
     */
    private boolean mViewEventPosted;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_saved_ads_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentManager fragmentManager = getChildFragmentManager();
        // This overwrites the instance made in onCreate. On a first start nothing has been
        // committed under TAG yet, so the lookup yields null and onResume has to create the child
        // again.
        adListFragment = (FavouriteAdListFragment) fragmentManager.findFragmentByTag(TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        adListFragment = (FavouriteAdListFragment) getChildFragmentManager().findFragmentByTag("FAVOURITE_ADS");
        if (adListFragment == null) {
            adListFragment = FavouriteAdListFragment.newInstance();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adListFragment == null) {
            adListFragment = FavouriteAdListFragment.newInstance();
        }

        // Replace rather than add, so repeated resumes keep a single child in list_holder instead
        // of stacking copies.
        FragmentTransaction transaction =
                getChildFragmentManager().beginTransaction().replace(R.id.list_holder,
                        adListFragment, TAG)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();

        if (!mViewEventPosted) {
            mViewEventPosted = true;
        }
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onSaveState(Bundle state) {
        state.putBoolean("VIEW_EVENT_POSTED", mViewEventPosted);
    }

    @Override
    public void onLoadState(Bundle state) {
        mViewEventPosted = state.getBoolean("VIEW_EVENT_POSTED", false);
    }

    @Subscribe
    public void onNetworkError(AdListNetworkErrorMessage message) {

    }

}
