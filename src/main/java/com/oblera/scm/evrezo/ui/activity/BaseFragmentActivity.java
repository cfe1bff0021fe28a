package com.oblera.scm.evrezo.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.oblera.iberica.evrezo.R;

/**
 * Missing from the first commit, written from its subclass (the G2 insert form's
 * {@code features.insertad.ui.InsertAdActivity}): a host of one fragment, made by
 * {@link #createFragment()}, in the content frame of the layout {@link #createBinding()} inflates,
 * under its toolbar when the theme gives no action bar.
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    /** The fragment shown: the one made by createFragment, or the one restored with the screen. */
    protected Fragment fragment;

    public abstract Fragment createFragment();

    public abstract ViewBinding createBinding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createBinding().getRoot());
        MaterialToolbar toolbar = findViewById(R.id.include_toolbar);
        if (getSupportActionBar() == null && toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // A recreated screen keeps the fragment the fragment manager restored.
        fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = createFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment).commit();
        }
    }
}
