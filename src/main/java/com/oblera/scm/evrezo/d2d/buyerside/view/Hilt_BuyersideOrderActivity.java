/*
 * Base activity that injects BuyersideOrderActivity's dependencies once a Context is available and
 * manages a SavedStateHandleHolder over the activity's life. Both constructors register a listener
 * that calls inject(). inject() takes the component from a lazily built ActivityComponentManager
 * and casts it to BuyersideOrderActivity_GeneratedInjector. onCreate obtains the holder through
 * the same manager, and onDestroy clears it.
 */
package com.oblera.scm.evrezo.d2d.buyerside.view;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BuyersideOrderActivity extends AppCompatActivity
    implements GeneratedComponentManager<Object> {
  /**
   * Marked volatile so the double-checked creation in componentManagerOrCreate publishes the
   * manager to other threads.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps injection to at most once, even if the context listener fires again.
   */
  private boolean injected = false;

  public Hilt_BuyersideOrderActivity() {
    super();
    _initHiltInternal();
  }

  public Hilt_BuyersideOrderActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerOrCreate().generatedComponent();
  }

  public final ActivityComponentManager componentManagerOrCreate() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // Because the flag is set before injecting, a re-entrant call during injection returns
      // without injecting twice.
      injected = true;
      ((BuyersideOrderActivity_GeneratedInjector) generatedComponent()).injectBuyersideOrderActivity((BuyersideOrderActivity) this);
    }
  }

  public GeneratedComponentManager<Object> componentManager() {
    return componentManagerOrCreate();
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // Skipped unless the Application is itself a component manager, which leaves the holder null;
    // onDestroy checks for that.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManagerOrCreate()
              .getSavedStateHandleHolder();
      // Extras are supplied only while the holder reports itself invalid, so a holder that is
      // already valid keeps its extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to DefaultViewModelFactories, which returns the factory used
    // for this activity's ViewModels.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
