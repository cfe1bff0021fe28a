package com.oblera.scm.evrezo.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A fragment of the older screens that keeps its own state: {@link #onLoadState(Bundle)} reads it
 * back from the saved state or, on a first start, from the arguments its screen gave it, and
 * {@link #onSaveState(Bundle)} writes it when the fragment is saved. Its tag names it to the
 * screens that look it up.
 */
public abstract class StateFulFragment extends Fragment implements TaggableFragment {

    public abstract void onSaveState(Bundle state);

    public abstract void onLoadState(Bundle state);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        if (state != null) {
            onLoadState(state);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveState(outState);
    }
}
