package com.oblera.scm.evrezo.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.oblera.scm.evrezo.R;
import com.oblera.scm.evrezo.ui.view.BaseView;
import com.oblera.scm.evrezo.ui.view.CustomToast;

// Base fragment class for the fragments of the application
public class BaseFragment extends Fragment implements BaseView {

    protected View mainView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The retained instance survives configuration changes, so subclass fields are kept across
        // rotation while the activity behind getActivity() changes.
        setRetainInstance(true);
    }

    /**
     * Shows a toast that will be visible during a long period of time.
     *
     * @param message The message that will be displayed inside the toast
     *                popup.
     */
    public void showToast(final String message) {
        CustomToast.showLong(getActivity(), message);
    }

    /**
     * mainView has to be assigned by the subclass first, because Snackbar uses it as the anchor to
     * find a parent.
     */
    public void showSnackBar(String message) {
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), android.R.color.white));
        SpannableStringBuilder ssb = new SpannableStringBuilder(message);
        // The white span covers the whole message. INCLUSIVE_INCLUSIVE also lets it cover text
        // inserted at either end.
        ssb.setSpan(fcs, 0, ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        Snackbar snackbar = Snackbar.make(mainView, ssb, Snackbar.LENGTH_LONG);
        TextView snackTextView = snackbar.getView().findViewById(R.id.snackbar_text);
        // Lets long messages wrap instead of being cut to one line.
        snackTextView.setSingleLine(false);
        snackbar.show();
    }

    /**
     * Returns the context for the current activity
     *
     * @return The activity's context.
     */
    @Override
    public Context context() {
        return getActivity();
    }

    protected void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getActivity().getCurrentFocus();
        // Without a focused view there is no window token, so the keyboard is left as it is.
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
