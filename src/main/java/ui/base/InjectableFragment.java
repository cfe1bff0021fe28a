/*
 * Hilt-style base for view-binding fragments. It lazily creates a FragmentComponentManager, wraps
 * the host context so injection can find the fragment's component, and performs member injection
 * once attachment happens. Both onAttach overloads run initContextWrapper and then inject, and
 * both steps are guarded, so calls after the first do nothing. getContext, onGetLayoutInflater and
 * the view model factory all go through Hilt wrappers, so views and view models created from this
 * fragment see the injected component.
 */
package ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.forms.ErrorLogger;
import app.ui.fields.BindingFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import androidx.viewbinding.ViewBinding;

public abstract class InjectableFragment<VB extends ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads; componentLock guards the creation itself.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from Hilt's FragmentGetContextFix flag. When it is true, getContext keeps returning the
     * wrapper even after the host context is gone.
     */
    public boolean contextWrapped = false;
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextWrapped) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models requested from this fragment go through
        // Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a Hilt context wrapper, so views inflated through it can reach
        // the fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public final void initContextWrapper() {
        // The wrapper is built once from the first host context; later calls keep it.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.contextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The cast means only WebViewFragment instances can get through inject; any other subclass
     * would fail with ClassCastException on attach.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // WebViewFragment, the one subclass, gets its error logger (unscoped: a new one).
            ((WebViewFragment) this).jfgLogs = new ErrorLogger();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A retained fragment reattached to a different activity fails here with
        // IllegalStateException, because the existing wrapper still points at the old activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }
}
