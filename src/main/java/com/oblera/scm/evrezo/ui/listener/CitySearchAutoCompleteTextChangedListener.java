/*
 * Keeps the region filter's city search box in step with typing. Each text change resets the
 * input's length limit, asks the activity for regions matching the text and swaps in a fresh
 * adapter. Each edit also toggles the delete icon. It reads and writes the activity's public
 * fields directly, so that activity's views and adapter must be set up before this listener is
 * attached; clear drops the reference.
 */
package com.oblera.scm.evrezo.ui.listener;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.features.regionfilter.view.RegionFilterActivity;
import com.oblera.scm.evrezo.ui.adapter.CitySearchAdapter;

import java.util.Arrays;

public class CitySearchAutoCompleteTextChangedListener implements TextWatcher {

    private RegionFilterActivity filterActivity;

    public CitySearchAutoCompleteTextChangedListener(RegionFilterActivity filterActivity) {
        this.filterActivity = filterActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The delete icon shows only while there is text; INVISIBLE keeps its space in the layout.
        if (editable.toString().length() == 0) {
            filterActivity.imageViewTextDelete.setVisibility(View.INVISIBLE);
        } else {
            filterActivity.imageViewTextDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Numeric input (postal code) is limited to 4 characters, text to 50
        int maxLength = charSequence.toString().matches("\\d+(?:\\.\\d+)?") ?  4 : 50 ;
        // A digits-only value such as "1234" gets a limit of 4, while "12a" or an empty box gets
        // 50; the new one-element filter array replaces any filters already on the view.
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        filterActivity.recentSearchAutoCompleteView.setFilters(fArray);

        String[] adaptedItems = filterActivity.getRegionByText(charSequence.toString());
        filterActivity.recentSearchItems = adaptedItems;

        filterActivity.recentSearchSpinnerAdapter.notifyDataSetChanged();
        filterActivity.recentSearchSpinnerAdapter = new CitySearchAdapter(filterActivity,
                R.layout.spinner_dropdown_item, Arrays.asList(adaptedItems), filterActivity);
        filterActivity.recentSearchAutoCompleteView.setAdapter(filterActivity.recentSearchSpinnerAdapter);
    }

    public void clear() {
        filterActivity = null;
    }
}
