/*
 * Wires Hilt injection into a view-binding fragment: one lazily created component manager, a Hilt
 * context wrapper for getContext and the layout inflater, and a single injection pass on attach.
 * Each onAttach overload calls ensureContext before injectOnce, so the wrapper exists first.
 * injectOnce treats the concrete class as VendorListingFragment and builds its presenter from an
 * ad repository, a profile fetcher, the event tracker and the session manager's value, then sets
 * its adapter.
 */
package app.category6;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.analytics3.EventTracker;

import app.di.NetworkComponent;

import app.di.ServiceComponent;

import app.profile2.AfsuProfileFetcher;

import app.savedsearch4.ListingPresenter;

import app.ui.fields.BindingFragment;

import io.AdRepository;

import androidx.viewbinding.ViewBinding;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.resources.StringResolver;

/** Hilt-injected base fragment. */
public abstract class BaseInjectedViewModelFragment<VB extends ViewBinding> extends BindingFragment<VB>
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked lock in generatedComponent publishes a fully built manager to
     * all threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext still returns the wrapper after the base context becomes null.
     */
    public boolean contextReady = false;
    public final Object componentLock = new Object();
    public ContextWrapper hiltContext;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lock taken only while the manager is missing; the second null check stops two threads
        // from each creating one.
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
    public final Context getContext() {
        // Returns null before attach unless contextReady was already true; otherwise it lazily
        // builds and returns the wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return hiltContext;
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this clone resolve their context to the Hilt wrapper.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }

    public final void ensureContext() {
        // The first call fixes both hiltContext and contextReady; it expects super.getContext() to
        // be the attached host.
        if (hiltContext == null) {
            Context baseContext = super.getContext();
            hiltContext = FragmentComponentManager.createContextWrapper(baseContext, this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        // Setting injected before the work keeps the second onAttach overload from injecting
        // again; the casts throw unless this is a VendorListingFragment and the component is also
        // a ServiceComponent.
        if (!injected) {
            injected = true;
            InjectedComponentC component = (InjectedComponentC) generatedComponent();
            VendorListingFragment f = (VendorListingFragment) this;
            ServiceComponent serviceComponent = (ServiceComponent) component;

            NetworkComponent appComponent = serviceComponent.appComponent;
            // Both gateways come from the same appComponent, so the repository and profile fetcher
            // share its configuration.
            AdRepository adRepository = new AdRepository(appComponent.createAdGateway());
            AfsuProfileFetcher afsuProfileFetcher = new AfsuProfileFetcher(appComponent.createProfileGateway());

            EventTracker eventTracker = serviceComponent.activityComponent.eventTracker();

            // The session manager's value must be a StringResolver, or the cast throws.
            StringResolver sessionUseCase = (StringResolver) appComponent.sessionManager.get();

            // The presenter is replaced only on this first pass; later attaches keep the same
            // instance.
            f.presenter = new ListingPresenter(adRepository, afsuProfileFetcher, eventTracker, sessionUseCase);
            f.adapter = serviceComponent.createFlowDeps();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = this.hiltContext;
        // Throws IllegalStateException if a wrapper already exists for a different activity.
        dagger.hilt.internal.Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectOnce();
    }
}
