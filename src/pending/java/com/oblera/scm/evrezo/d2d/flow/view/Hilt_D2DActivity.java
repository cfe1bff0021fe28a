package com.oblera.scm.evrezo.d2d.flow.view;

import Ph.i_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import m.j_2;

/**
 * Activity base that injects its subclass at most once. It also holds a saved-state holder between
 * onCreate and onDestroy.
 */
public abstract class Hilt_D2DActivity extends j_2 implements Rh.b {
    /**
     * volatile lets the double-checked locking below publish a fully constructed manager to other
     * threads.
     */
    private volatile Ph.b componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private i_2 savedStateHandleHolder;

    public Hilt_D2DActivity() {
        this._initHiltInternal();
    }

    public Hilt_D2DActivity(int contentLayoutId) {
        super(contentLayoutId);
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection waits for the context-available callback instead of running in the
        // constructor, where the activity has no context yet.
        this.addOnContextAvailableListener(new i.b(){

            @Override
            public void onContextAvailable(Context context) {
                Hilt_D2DActivity.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // A holder is fetched only when the application implements Rh.b. The default ViewModel
        // creation extras are stored in it only when its a() returns true.
        if (this.getApplication() instanceof Rh.b && (this.savedStateHandleHolder = this.getOrCreateComponentManager().b()).a()) {
            this.savedStateHandleHolder.a = this.getDefaultViewModelCreationExtras();
        }
    }

    public Rh.b componentManager() {
        return this.getOrCreateComponentManager();
    }

    // Created lazily on first use, guarded by double-checked locking.
    public final Ph.b getOrCreateComponentManager() {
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

    public Ph.b createComponentManager() {
        return new Ph.b(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return g7.a_2.l(this, super.getDefaultViewModelProviderFactory());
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
        // Runs after super.onCreate, so the holder is set up only after the base class has
        // finished creating the activity.
        this.initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        i_2 savedStateHandleHolder = this.savedStateHandleHolder;
        // The holder is null when the application is not an Rh.b. Otherwise, clearing a drops the
        // stored extras once the activity is destroyed.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }
}
