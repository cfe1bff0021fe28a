/*
 * Base fragment for DeliveryFormFragment that wraps its context in a component-aware
 * ContextWrapper and injects dependencies on attach. Both onAttach overloads create the wrapper
 * once and call inject(). inject() fetches the component from a lazily built
 * FragmentComponentManager and casts it to DeliveryFormFragment_GeneratedInjector. getContext and
 * onGetLayoutInflater expose wrapped contexts, so callers and inflated views see this fragment's
 * component.
 */
package com.oblera.scm.evrezo.d2d.buyerside.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import com.oblera.scm.evrezo.ui.common.view.LoadingDialogView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DeliveryFormFragment<VB extends androidx.viewbinding.ViewBinding>
    extends LoadingDialogView<VB> implements GeneratedComponentManager<Object> {
  /**
   * Created on the first attach and kept afterwards. onAttach(Activity) uses it to check that a
   * later attach comes from the same activity.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Read once from the base context when the wrapper is created, and consulted by getContext while
   * the fragment is detached.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Fails if a wrapper already exists but belongs to a different activity, as happens when a
    // retained fragment is attached again.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the fragment is detached, super.getContext() is null. With the flag false this returns
    // null rather than the earlier wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater on every call so that inflated views get a context wrapper tied to this
    // fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerOrCreate().generatedComponent();
  }

  public final FragmentComponentManager componentManagerOrCreate() {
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
    // Repeated attaches reuse this guard, so each fragment instance is injected only once.
    if (!injected) {
      injected = true;
      ((DeliveryFormFragment_GeneratedInjector) generatedComponent()).injectDeliveryFormFragment((DeliveryFormFragment) this);
    }
  }

  public GeneratedComponentManager<Object> componentManager() {
    return componentManagerOrCreate();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to DefaultViewModelFactories, which returns the factory used
    // for this fragment's ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
