/*
 * Hosts the saved-searches list as a child fragment in the list_holder container of its own
 * layout. onCreate and onViewCreated try to recover a child already registered under TAG, and
 * onResume creates one if the field is null and replaces the container content with it, fading in,
 * each time the fragment resumes. One boolean flag round-trips through onSaveState and onLoadState
 * of StateFulFragment.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblera.iberica.evrezo.R;

public class FavouriteSearchFragment extends StateFulFragment {
    public static final String TAG = FavouriteSearchFragment.class.getSimpleName();

    /**
     * Child list placed into list_holder. It may be null after onViewCreated, so onResume
     * re-creates it when needed.
     */
    private FavouriteSearchesListFragment searchListFragment;

    /**
     * Saved as "VIEW_EVENT_POSTED" and restored with a default of false; it only ever moves from
     * false to true.
     */
    private boolean mViewEventPosted;

    @Override public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                                       Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_saved_searches_list, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fragmentManager = getChildFragmentManager();
        // This replaces the instance built in onCreate. Before the first commit the lookup returns
        // null, which is why onResume checks for null again.
        searchListFragment =
                (FavouriteSearchesListFragment) fragmentManager.findFragmentByTag(TAG);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        FragmentManager fragmentManager = getChildFragmentManager();
        searchListFragment =
                (FavouriteSearchesListFragment) fragmentManager.findFragmentByTag(TAG);
        if (searchListFragment == null) {
            searchListFragment = FavouriteSearchesListFragment.newInstance();
        }
    }

    @Override public void onResume() {
        super.onResume();
        if (searchListFragment == null) {
            searchListFragment = FavouriteSearchesListFragment.newInstance();
        }

        // Replacing under the same TAG keeps exactly one child in the container across resumes,
        // and lets the lookups above find it after recreation.
        FragmentTransaction transaction =
                getChildFragmentManager().beginTransaction().replace(R.id.list_holder,
                        searchListFragment, TAG)
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();

        if (!mViewEventPosted) {
            mViewEventPosted = true;
        }
    }


    @Override public String getFragmentTag() {
        return TAG;
    }

    @Override public void onSaveState(Bundle state) {
        state.putBoolean("VIEW_EVENT_POSTED", mViewEventPosted);
    }

    @Override public void onLoadState(Bundle state) {
        mViewEventPosted = state.getBoolean("VIEW_EVENT_POSTED", false);
    }


}
