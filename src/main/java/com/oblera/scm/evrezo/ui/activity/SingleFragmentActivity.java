package com.oblera.scm.evrezo.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.ui.fragment.TaggableFragment;

/**
 * The older screens' host: one fragment, made by {@link #createFragment()}, in the content frame
 * under the action bar. Its state is the "EXTRAS_ARGUMENTS" bundle the screen was started with
 * (see RemoteListActivity.newAdDetailIntent), or the one saved when it was recreated; null when
 * it was started with neither.
 */
public abstract class SingleFragmentActivity extends AppCompatActivity {

    private Bundle state;

    /** The fragment shown: the one made by createFragment, or the one restored with the screen. */
    protected Fragment fragment;

    protected abstract Fragment createFragment();

    protected int getContentViewLayoutId() {
        return R.layout.activity_single_fragment;
    }

    /** The view the fragment goes in. */
    protected int getFragmentContainerId() {
        return R.id.content_frame;
    }

    public Bundle getState() {
        return state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("EXTRAS_ARGUMENTS")) {
            state = savedInstanceState.getBundle("EXTRAS_ARGUMENTS");
        } else if (getIntent() != null) {
            state = getIntent().getBundleExtra("EXTRAS_ARGUMENTS");
        }
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayoutId());
        if (getSupportActionBar() == null) {
            setSupportActionBar(findViewById(R.id.include_toolbar));
        }
        // A recreated screen keeps the fragment the fragment manager restored.
        fragment = getSupportFragmentManager().findFragmentById(getFragmentContainerId());
        // A screen that has nothing to show (the ad page without its ad) gives no fragment and closes itself.
        if (fragment == null && (fragment = createFragment()) != null) {
            String tag = fragment instanceof TaggableFragment
                    ? ((TaggableFragment) fragment).getFragmentTag() : fragment.getClass().getSimpleName();
            getSupportFragmentManager().beginTransaction().add(getFragmentContainerId(), fragment, tag).commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (state != null) {
            outState.putBundle("EXTRAS_ARGUMENTS", state);
        }
    }
}
