package com.oblera.scm.evrezo.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The older search and region fields: a text field that offers recent searches (or cities) as
 * it is typed in, and remembers the text of the offer last chosen from its list.
 */
public class RecentSearchAutoCompleteView extends AppCompatAutoCompleteTextView {

    private String lastSelection = "";

    public RecentSearchAutoCompleteView(Context context) {
        super(context);
    }

    public RecentSearchAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecentSearchAutoCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void replaceText(CharSequence text) {
        lastSelection = text == null ? "" : text.toString();
        super.replaceText(text);
    }

    public String getLastSelection() {
        return lastSelection;
    }
}
