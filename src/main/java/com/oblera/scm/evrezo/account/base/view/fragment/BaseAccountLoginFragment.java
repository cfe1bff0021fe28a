/*
 * Shared base for the authentication screens: onCreate takes the host activity and its presenter
 * component, and subclasses use both afterwards. It also supplies a layout-inflation helper that
 * can record a main view, a blocking progress dialog with a matching hide call, a preconfigured
 * success-dialog builder, and navigation that either returns to a tagged fragment or adds a new
 * one.
 */
package com.oblera.scm.evrezo.account.base.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.account.base.view.activity.EvrezoAuthenticatorActivity;
import com.oblera.scm.evrezo.account.di.component.EvrezoAuthenticatorPresenterComponent;
import com.oblera.scm.evrezo.ui.fragment.BaseFragment;

/**
 * Base for screens shown inside EvrezoAuthenticatorActivity. onCreate casts the host to that
 * type, so any other host activity throws ClassCastException.
 */
public abstract class BaseAccountLoginFragment extends BaseFragment {
    protected EvrezoAuthenticatorActivity activity;
    protected EvrezoAuthenticatorPresenterComponent repositoryComponent;
    protected MaterialDialog progressDialog;
    protected View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (EvrezoAuthenticatorActivity) getActivity();
        // Fetched once here, so subclasses may use repositoryComponent only after calling
        // super.onCreate.
        repositoryComponent = activity.repositoryComponent();
    }

    /**
     * Subclasses call this from their own onCreateView. attachToRoot is false because the fragment
     * framework adds the returned view to the container itself. A null mainViewId leaves the
     * inherited mainView as it was.
     */
    protected View onCreateView(int viewResourceId, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, Integer mainViewId) {
        view = inflater.inflate(viewResourceId, container, false);
        if (mainViewId != null) {
            mainView = view.findViewById(mainViewId);
        }
        return view;
    }

    protected void showProgressDialog(String progressTitle, String progressContent) {
        // Each call replaces the stored reference, so hideProgressDialog dismisses only the latest
        // dialog. cancelable(false) means back presses and outside taps cannot close it.
        progressDialog = new MaterialDialog.Builder(getActivity())
                .title(progressTitle)
                .content(progressContent)
                .progress(true, 0)
                .titleColorRes(R.color.progress_text)
                .contentColor(Color.rgb(41, 65, 86))
                .backgroundColorRes(R.color.progress_background)
                .widgetColorRes(R.color.progress)
                .cancelable(false)
                .show();
    }

    protected MaterialDialog.Builder successDialogBuilder(String successTitle, String successMsg) {
        // The builder is returned without being shown. Because of autoDismiss(false), the caller
        // must dismiss the dialog itself in its button callback.
        return new MaterialDialog.Builder(getActivity())
                .title(successTitle)
                .content(successMsg)
                .positiveText(R.string.ok)
                .icon(getResources().getDrawable(R.drawable.check))
                .limitIconToDefaultSize()
                .titleColorRes(R.color.progress_text)
                .contentColor(Color.rgb(41, 65, 86))
                .backgroundColorRes(R.color.progress_background)
                .autoDismiss(false);
    }

    protected void hideProgressDialog() {
        // Does nothing when no dialog is stored or the stored one is no longer showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected void popBackOrStartFragment(Fragment fragment, String previousFragmentTag) {
        // If a fragment with this tag is already registered, the stack pops back to it and the
        // passed fragment goes unused. Otherwise the new fragment is added under that same tag.
        if (activity.getSupportFragmentManager().findFragmentByTag(previousFragmentTag) != null) {
            activity.popBackToFragment(previousFragmentTag);
        } else {
            // The container id comes from the com.oblera.scm.evrezo R, not the imported R.
            activity.addFragment(com.oblera.scm.evrezo.R.id.login_fragment_container, fragment, previousFragmentTag);
        }
    }
}
