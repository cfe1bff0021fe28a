/*
 * On each edit of the recent-search box, stores the text as the main ad list's search text and
 * clears that list. It then rebuilds the fragment's suggestion adapter from its recent-search
 * database, filtered by the text, and toggles the right-hand icons. Only afterTextChanged does any
 * work. It writes the fragment's public fields directly, so the fragment's views, adapter and
 * database must exist first.
 */
package com.oblera.scm.evrezo.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.backend.manager.list.RemoteAdListManager;
import com.oblera.scm.evrezo.ui.adapter.RecentSearchSpinnerAdapter;
import com.oblera.scm.evrezo.ui.fragment.FilterFragment;

import java.util.Arrays;

public class RecentSearchAutoCompleteTextChangedListener implements TextWatcher {


    private FilterFragment filterFragment;

    public RecentSearchAutoCompleteTextChangedListener(FilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        ((RemoteAdListManager) M.getMainAdListManager()).getSearchParameters().setTextSearch(editable.toString());
        ((RemoteAdListManager) M.getMainAdListManager()).clearWithXiti(false);
        filterFragment.recentSearchSpinnerAdapter.notifyDataSetChanged();
        // Saves the previous suggestion array before it is overwritten below.
        filterFragment.recentSearchItemsOrig = filterFragment.recentSearchItems;
        // The query runs through the adapter still held in the field, before that field is
        // replaced; the same query runs a second time below to refill recentSearchItems.
        filterFragment.recentSearchSpinnerAdapter = new RecentSearchSpinnerAdapter(filterFragment.getActivity(), R.layout.spinner_dropdown_item,
                Arrays.asList(filterFragment.recentSearchSpinnerAdapter.getItemsFromDb(filterFragment.databaseRecentSearch, editable.toString())), filterFragment.getActivity());
        filterFragment.recentSearchAutoCompleteView.setAdapter(filterFragment.recentSearchSpinnerAdapter);
        filterFragment.recentSearchItems = filterFragment.recentSearchSpinnerAdapter.getItemsFromDb(filterFragment.databaseRecentSearch, editable.toString());
        // The right-hand icons are shown only for non-empty text.
        filterFragment.checkRightIconsVisibility(editable.toString().length()!=0);
    }
}
