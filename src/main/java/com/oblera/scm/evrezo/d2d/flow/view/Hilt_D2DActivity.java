/*
 * Base activity that injects D2DActivity's fields from Hilt's activity component and routes
 * ViewModel creation through Hilt. Each constructor registers a context-available listener, so
 * inject runs during super.onCreate, before the subclass's own onCreate code continues. The
 * ActivityComponentManager is built once per activity under a lock. After super.onCreate the
 * activity may fetch a SavedStateHandleHolder from it, and it clears that holder in onDestroy.
 * getDefaultViewModelProviderFactory wraps the platform factory so that Hilt can build its
 * ViewModels.
 */
package com.oblera.scm.evrezo.d2d.flow.view;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_D2DActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a thread that sees a non-null value outside the lock also sees the fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject, so the listener and any direct call inject the fields only once.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_D2DActivity() {
        this._initHiltInternal();
    }

    public Hilt_D2DActivity(int contentLayoutId) {
        super(contentLayoutId);
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener(){

            @Override
            public void onContextAvailable(Context context) {
                Hilt_D2DActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // A holder is fetched only when the application is a Hilt component holder. The default ViewModel
        // creation extras are stored in it only when its a() returns true.
        if (this.getApplication() instanceof GeneratedComponentManager && (this.savedStateHandleHolder = this.getOrCreateComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            // The extras are read after super.onCreate has run, and only for a holder whose
            // isInvalid returns true.
            this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    public GeneratedComponentManager componentManager() {
        return this.getOrCreateComponentManager();
    }

    // Created lazily on first use, guarded by double-checked locking.
    public final ActivityComponentManager getOrCreateComponentManager() {
        if (this.componentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModel requests go through Hilt's factory, which falls back to the platform default
        // passed here for classes it does not handle.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((D2DActivity_GeneratedInjector)this.generatedComponent()).injectD2DActivity((D2DActivity)this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, by which point the listener has already injected the fields.
        this.initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The holder is null when the application is not a Hilt component holder. Otherwise, clearing drops the
        // stored extras once the activity is destroyed.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
