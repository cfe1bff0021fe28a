/*
 * Base class that wires LockersActivity into Hilt's activity component. Both constructors register
 * a context-available listener that calls inject, which casts the lazily created component to
 * LockersActivity_GeneratedInjector and fills the activity's fields. onCreate then takes the
 * activity-scoped SavedStateHandleHolder from the same component manager, and onDestroy clears it.
 * getDefaultViewModelProviderFactory sends view-model creation through Hilt's factory, wrapping
 * the base one.
 */
package com.oblera.scm.evrezo.d2d.lockers.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.clicks.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.appcompat.app.AppCompatActivity;
import compat.CompatStateProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_LockersActivity extends AppCompatActivity
    implements GeneratedComponentManager<Object> {
  /**
   * Created on first use by componentManagerInternal; volatile so the unlocked null check in the
   * double-checked lock sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Lets inject run the component injection at most once, even if more than one listener or caller
   * triggers it.
   */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  public Hilt_LockersActivity() {
    _initHiltInternal();
  }

  public Hilt_LockersActivity(int contentLayoutId) {
    super(contentLayoutId);
    getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new CompatStateProvider(this));
    addOnContextAvailableListener(new ActivityInjector(this, 16));
    _initHiltInternal();
  }

  // Injects the activity's dependencies as soon as a context is available.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager<Object> componentManager() {
    return componentManagerInternal();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private void initSavedStateHandleHolder() {
    savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
    // Only a holder that reports itself invalid gets the default view-model creation extras; a
    // valid one keeps what it already has.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public final ActivityComponentManager componentManagerInternal() {
    // The unlocked check skips the lock once the manager exists, and the locked check stops two
    // threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Initialize activity-scoped SavedStateHandleHolder.
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is set only in onCreate, so it is still null if onCreate did not get that far.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a re-entrant inject during injection returns
      // at once.
      injected = true;
      ((LockersActivity_GeneratedInjector) generatedComponent()).injectLockersActivity((LockersActivity) this);
    }
  }
}
