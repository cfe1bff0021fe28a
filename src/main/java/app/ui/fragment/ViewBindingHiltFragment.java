/*
 * Base fragment that gives its subclass Hilt component support. It creates a
 * FragmentComponentManager lazily, wraps the context and the layout inflater in component-aware
 * wrappers, and injects fields once the fragment is attached. Both onAttach overloads run
 * initContext and then injectFragment. injectFragment casts the component to
 * SavedSearchFragmentInjector and ServiceComponent, and casts this to SavedSearchFragment, so
 * attaching any other subclass fails with ClassCastException. View models get their default
 * factory through DefaultViewModelFactories, layered over the superclass factory.
 */
package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.continuation.SavedSearchRemover;
import app.delivery.DeliveryTypeParser;
import app.di.ActivityComponent;
import app.di.NetworkComponent;
import app.di.ServiceComponent;
import app.login.AccountLoginViewModel;
import app.search.SearchParameterCache;
import app.ui.fields.BindingFragment;
import app.ui.list.SavedSearchAdapter;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import savedsearch.SavedSearchFragmentInjector;

public abstract class ViewBindingHiltFragment<VB extends ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean contextInjected = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The field is volatile and checked again under the lock, so only one manager is ever created
        // and later reads skip the lock.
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
        // After detach, super.getContext() is null. The wrapper is then still returned only when
        // contextInjected was set true by the flag check in initContext.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into the wrapper means views inflated through it see the
        // component-aware context instead of the plain host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContext() {
        // The wrapper is built only once and reused on every later attach; the check in
        // onAttach(Activity) makes sure the host activity has not changed.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        // Both onAttach overloads call this method, so the flag stops a second call from building
        // a second presenter and adapter.
        if (this.injected) {
            return;
        }
        this.injected = true;

        SavedSearchFragmentInjector injector = (SavedSearchFragmentInjector) generatedComponent();
        SavedSearchFragment fragment = (SavedSearchFragment) this;
        ServiceComponent serviceComponent = (ServiceComponent) injector;
        ActivityComponent activityComponent = serviceComponent.activityComponent;
        NetworkComponent networkComponent = serviceComponent.appComponent;
        // The presenter combines activity-scoped dependencies with a SavedSearchRemover. The
        // remover is built from the SearchParameterCache supplied by suggestionProvider and a
        // newly created saved-search gateway.
        fragment.presenter = new AccountLoginViewModel(activityComponent.createJsDeps(),
                new SavedSearchRemover((SearchParameterCache) networkComponent.suggestionProvider.get(), networkComponent.createSavedSearchGateway()),
                new DeliveryTypeParser(), activityComponent.createReturnDeps());
        // The adapter receives the activity held by the activity component.
        fragment.savedSearchesAdapter = new SavedSearchAdapter(activityComponent.activity);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper that already exists must belong to this same activity. Attaching to a
        // different activity fails here instead of keeping a wrapper bound to the old host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }
}
