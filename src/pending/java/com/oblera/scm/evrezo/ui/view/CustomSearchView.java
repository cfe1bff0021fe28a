/*
 * An autocomplete field that suggests regions by name or zip code and reports the chosen
 * suggestion to a submit listener. On each text change it picks a length cap and, once an adapter
 * exists, rebuilds suggestions through getItemsFromDb. It also toggles a clear icon at the right
 * edge. Gaining focus shows suggestions for the current text and toggles the soft keyboard.
 * Tapping a suggestion calls submit, which lifts the cap, sets the text and notifies the listener.
 * The public item array holds the rows from the latest lookup and is replaced by each call.
 */
package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.database.entity.DbZipCodeNode;
import com.oblera.scm.evrezo.ui.adapter.RegionSearchAdapter;
import com.oblera.scm.evrezo.utils.Utils;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

public class CustomSearchView extends AutoCompleteTextView implements View.OnFocusChangeListener,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener {

    private RegionSearchAdapter mAdapter;
    private OnSubmitListener mListener;

    private Drawable clearIcon;
    public String[] item = {};

    public CustomSearchView(Context context) {
        super(context);
        init();
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnFocusChangeListener(this);
        setOnItemClickListener(this);
        setOnEditorActionListener(this);


        this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoSlab-Regular.ttf"));
        clearIcon = getResources().getDrawable(R.drawable.ic_cancel_grey);
        showClearButton(false);
        // The touch test uses the icon's width even when the icon is hidden, so a touch in that
        // right-edge strip clears any text. Returning false lets normal touch handling continue.
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CustomSearchView csw = CustomSearchView.this;
                // a touch on the clear icon at the right edge empties the field
                if ((event.getX() > csw.getWidth() - csw.getPaddingRight()
                        - clearIcon.getIntrinsicWidth())) {
                    csw.setText("");
                    showClearButton(false);
                }
                return false;
            }
        });
    }

    /**
     * The icon goes in the right compound-drawable slot, sized by its intrinsic bounds; false
     * removes it.
     */
    private void showClearButton(boolean show) {
        setCompoundDrawablesWithIntrinsicBounds(null, null,
                show ? clearIcon : null, null);
        if ( getParent() != null ) {
            RelativeLayout parent = (RelativeLayout)getParent();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
            int lengthBefore, int lengthAfter) {

        boolean isNumber = false;

        // Any text that parses as an int counts as a number. "-123" does, so it gets the 4 cap,
        // while "123456789012" overflows int and gets 50.
        try {
            int i = Integer.parseInt(text.toString());
            isNumber = true;
        } catch (NumberFormatException e) {
            isNumber = false;
        }

        // zip codes are limited to 4 digits, region names to 50 characters
        int maxLength = 50;

        if (isNumber) {
            maxLength = 4;
        }
        // The filter is rebuilt on every change and only limits later edits; text already longer
        // than the new cap is not cut here.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);
        this.setFilters(FilterArray);

        boolean isEmpty = TextUtils.isEmpty(text);

        // Suggestions follow typing only once mAdapter exists. It is first created by show(), for
        // example from onFocusChange, and hide() detaches the adapter from the view without
        // clearing this field.
        if (mAdapter != null) {
            if (!isEmpty) {
                show(text.toString());
            } else {
                hide();
            }
        }

        showClearButton(!isEmpty);
    }

    /**
     * Sets a listener to receive the suggestion a user selects.
     *
     * @param listener the listener
     */
    public void setSubmitListener(OnSubmitListener listener) {
        mListener = listener;
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    private void show(String word) {
        // A fresh adapter is built from a new database lookup on every call, with no reuse of the
        // previous one.
        mAdapter = new RegionSearchAdapter(getContext(), 0, Arrays.asList(getItemsFromDb(word)));
        setAdapter(mAdapter);
    }

    @Override
    public void showDropDown() {
        super.showDropDown();
    }

    private void hide() {
        setAdapter((ArrayAdapter)null);
        dismissDropDown();
    }

    /**
     * An empty term returns an empty array without a query. A numeric term yields "zip -name"
     * rows; otherwise rows are names only. On SQLException an empty array is returned.
     */
    public String[] getItemsFromDb(String searchTerm) {
        if (searchTerm.length() > 0) {
            try {
                List<DbZipCodeNode> products = M.getDaoManager().getRegionFromNameOrZip(searchTerm);
                // The field is given a new array rather than refilled, so an array handed out by
                // an earlier call keeps its old rows.
                item = new String[products.size()];

                // itenary through the products in db
                int x = 0;
                for (DbZipCodeNode record : products) {
                    try {
                        int i = Integer.parseInt(searchTerm);
                        item[x] = record.getZipcode() + " -" + record.getRegionName();
                    } catch (NumberFormatException e) {
                        item[x] = record.getRegionName();
                    }
                    x++;
                }
            } catch (SQLException e) {
                e.printStackTrace();
                item = new String[0];
            }

        } else {
            item = new String[0];
        }
        return item;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        dismissDropDown();
        clearFocus();

        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
            if (actionId != EditorInfo.IME_ACTION_SEARCH
                    && event != null
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            }
            return true;
        }

        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean isEmpty = TextUtils.isEmpty(getText().toString());

        // Suggestions are shown only while the window is visible; the keyboard is toggled on every
        // focus gain.
        if (hasFocus && getWindowVisibility() == View.VISIBLE) {
            show(getText().toString());
        }
        if (hasFocus) {
            Utils.toggleSoftKeyboard(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The clicked row must be a TextView, and its displayed string, such as a "zip -name" row,
        // is what gets submitted.
        String word = ((TextView)view).getText().toString();
        submit(word);
    }

    public interface OnSubmitListener {

        void onSearchSubmit(String query);
    }

    public void submit(String query) {
        // Filters are cleared first because setText applies them. With "1234" in the field, the 4
        // cap would otherwise cut "1234 -Name" down to "1234". The setText triggers onTextChanged
        // again, which sets a new cap and rebuilds suggestions. mListener is dereferenced, so
        // setSubmitListener has to be called before any submit.
        setFilters(new InputFilter[0]);
        setText(query);
        mListener.onSearchSubmit(query);
    }

}
