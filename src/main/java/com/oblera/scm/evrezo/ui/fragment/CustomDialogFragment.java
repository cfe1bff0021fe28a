/*
 * Shows a dialog without a title bar whose body area can have its content swapped at runtime,
 * starting with a loading spinner. onCreate caches a layout inflater, and onCreateView inflates
 * the dialog frame. onViewCreated removes the title feature and puts the spinner layout into the
 * body through setContentView, which later calls can reuse to replace the body. onResume sets the
 * window width as a fraction of the screen width, and subclasses can change that fraction by
 * overriding getDialogWidthRatio. Attach and detach are reported to the Crashlytics helper under
 * the fragment's tag.
 */
package com.oblera.scm.evrezo.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil;

public class CustomDialogFragment  extends DialogFragment implements TaggableFragment {

    private static final String TAG = "CustomDialogFragment";

    private LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_custom, container, false);
        return view;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflater is cached so that setContentView can inflate into the body. This means
        // onCreate must run before any setContentView call.
        layoutInflater = getLayoutInflater(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        FirebaseCrashlyticsUtil.attached(getTag());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        FirebaseCrashlyticsUtil.detached(getTag());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title feature is requested before any content is inflated into the body.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_spinner);
    }

    /**
     * This needs the fragment's view to exist, so it is only usable after onCreateView. Because
     * inflate is called with attachToRoot true, the value returned is the body container itself,
     * not the new layout's root.
     */
    public View setContentView(int layoutResID) {
        ViewGroup dialogBody = (ViewGroup) getView().findViewById(com.oblera.scm.evrezo.R.id.dialog_body);
        // Old children are cleared so only the newly inflated layout shows in the body.
        if (dialogBody.getChildCount() > 0) {
            dialogBody.removeAllViews();
        }

        return layoutInflater.inflate(layoutResID, dialogBody,true);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    protected @StringRes int getDialogWidthRatio() {
        return R.string.dialog_default_width_ratio;
    }

    @Override
    public void onResume() {
        super.onResume();
        int width = getResources().getDisplayMetrics().widthPixels;

        // The ratio is stored as a string resource and parsed. For example, a 1080 px wide screen
        // with a ratio of 0.9 gives a 972 px dialog, and the height wraps its content. A
        // non-numeric string would throw NumberFormatException.
        float widthRatio = Float.parseFloat(getResources().getString(getDialogWidthRatio()));
        getDialog().getWindow().setLayout((int)(width * widthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
