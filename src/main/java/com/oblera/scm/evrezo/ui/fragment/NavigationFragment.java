package com.oblera.scm.evrezo.ui.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.oblera.scm.evrezo.MainApplication;
import com.oblera.scm.evrezo.config.ConfigValues;

import javax.inject.Inject;

/**
 * The older screens' drawer content. Only ApplicationComponent names it (it injects the remote
 * settings); nothing in the first commit adds it to a screen, so it holds no more than that.
 */
public class NavigationFragment extends Fragment {

    @Inject
    ConfigValues configValues;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((MainApplication) context.getApplicationContext()).getApplicationComponent().inject(this);
    }
}
