/*
 * Sets up dependency injection for a fragment: it lazily builds one component manager, wraps the
 * fragment's context so lookups go through that component, and fills the fields of the concrete
 * fragment on attach. Both onAttach overloads run ensureContext and then inject, so the wrapper
 * exists before any field is set. getContext, onGetLayoutInflater and the view-model factory all
 * route through the same component, so views and view models created by the fragment see the
 * injected graph. inject casts this to AboutFragment, so any other subclass fails with a
 * ClassCastException.
 */
package about;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.ActivityComponent;
import app.di.NetworkComponent;
import app.di.ServiceComponent;
import app.dispatch5.PreferencesManager;
import app.ui.fields.BindingFragment;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.Preconditions;

import app.login.LoginConfigHolder;

import app.resources.StringResolver;

import app.config2.RemoteConfigHelper;

import app.consent.PrivacySettings;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseFragment<VB extends ViewBinding> extends BindingFragment<VB>
        implements GeneratedComponentManager<Object> {
    // Holds the context wrapper created by this Fragment.
    public ContextWrapper componentContext;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled taken in
     * ensureContext; while true, getContext keeps returning the wrapper even after the base
     * context has gone null.
     */
    public boolean contextInjected = false;

    /**
     * Volatile so a thread that skips the lock in generatedComponent still sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Both onAttach overloads can run for one attach, so this flag makes the second inject call a
     * no-op.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check avoids taking the lock once built, and the
        // second check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper from an earlier attach must belong to the same activity; reattaching a
        // retained fragment to a new activity fails here instead of keeping a stale wrapper.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    // Injects the dependencies of the fragment; runs once, from onAttach.
    public final void inject() {
        if (!injected) {
            injected = true;
            // The component must implement both FragmentEntryPoint and ServiceComponent, because
            // it is cast to each in turn.
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
            AboutFragment fragment = (AboutFragment) this;
            ServiceComponent fragmentComponent = (ServiceComponent) entryPoint;
            NetworkComponent singleton = fragmentComponent.singletonComponent;
            // The presenter takes three singleton-scoped services, resolved through providers at
            // injection time.
            fragment.presenter = new LoginConfigHolder(
                    (PreferencesManager) singleton.preferencesManagerProvider.get(),
                    (StringResolver) singleton.resourcesProvider.get(),
                    (RemoteConfigHelper) singleton.remoteConfigHelperProvider.get());
            fragment.privacySettings = (PrivacySettings) singleton.privacySettingsProvider.get();
            ActivityComponent activityComponent = fragmentComponent.activityComponent;
            fragment.activityContext = activityComponent.activity;
            fragment.urlViewIntentFactory = activityComponent.urlViewIntentFactory();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base fragment has no context and the flag from ensureContext
        // is false; otherwise it builds the wrapper on first use and returns it.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            ensureContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models get Hilt's factory, with the base one as
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with the fragment wrapper so that views it inflates resolve their
        // context through this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContext() {
        // Built once; later attaches reuse the same wrapper, and the check in onAttach(Activity)
        // keeps it tied to one activity.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
