/*
 * Hosts the payment screen: it picks the PaymentFragment to show, builds its view binding and
 * links the activity to a Hilt activity component. The component manager is made on first use and
 * shared by generatedComponent, the view model factory and onCreate. onCreate may also store the
 * saved-state holder, which onDestroy clears. The up button in the action bar closes the activity.
 */
package com.oblera.scm.evrezo.ui.activity;

import listeners.ContextListener;

import binding.ViewBinding;

import payment.PaymentFragment;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.measurement.J1_2;

public class PayActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Set in onCreate only when the application is a component manager; onDestroy clears it only
     * if it was set.
     */
    public SavedStateHandleHolder extrasHolder;
    /**
     * Volatile so that the unlocked read in componentManager never sees a partly built manager.
     */
    public volatile ActivityComponentManager manager;
    public final Object managerLock = new Object();
    public boolean injected = false;

    public PayActivity() {
        // Registered in the constructor so that it runs once a context becomes available, which is
        // early in creation.
        addOnContextAvailableListener(new ContextListener(this, 11));
    }

    @Override
    public final Fragment createFragment() {
        // An ad name in the intent means the payment follows an ad insertion
        if (getIntent() != null && getIntent().hasExtra("AD_NAME") && getIntent().getStringExtra("AD_NAME") != null
                && getIntent().getStringExtra("AD_NAME").length() > 0) {
            // Example: an AD_NAME of "car" gives a fragment whose arguments hold FROM_AD_INSERTION
            // true. An empty or absent name falls through and gives a fragment with no arguments.
            Fragment fragment = new PaymentFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("FROM_AD_INSERTION", true);
            fragment.setArguments(bundle);
            return fragment;
        }
        return new PaymentFragment();
    }

    @Override
    public final ViewBinding createBinding() {
        return J1_2.s(getLayoutInflater());
    }

    public final ActivityComponentManager componentManager() {
        // Lazily created once, guarded by double-checked locking
        if (manager == null) {
            synchronized (managerLock) {
                if (manager == null) {
                    manager = new ActivityComponentManager(this);
                }
            }
        }
        return manager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory rather than replacing it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The extras are captured only when the application is a component manager and the holder
        // asks for them; otherwise extrasHolder stays null.
        if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            extrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The action bar may be absent; the menu is still reported as created.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.o(true);
            supportActionBar.t();
            supportActionBar.v(getString(2131951793));
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // The holder is cleared only after the superclass has finished its own teardown.
        super.onDestroy();
        SavedStateHandleHolder holder = this.extrasHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button closes the screen. Every item, handled or not, is reported as
        // consumed by returning true.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
