/*
 * Gives HomeFragment Hilt-style wiring by lazily building one FragmentComponentManager, wrapping
 * the host context and layout inflater with it, and, on attach, building the fragment's presenter
 * and adapter from the injected components. Attach has to come first: onAttach creates
 * componentContext from the real context and then runs injectDependencies. Both steps are guarded,
 * so repeated calls do nothing, and once attached getContext returns the wrapper rather than the
 * raw context.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import callbacks.IndexedCallback;
import app.di.NetworkComponent;
import app.di.ServiceComponent;
import factories.ContextualFactory;
import io.ClearLastViewedListIds;
import io.GetLastViewedAdId;
import app.savedsearch4.SearchListingPresenter;
import app.ui.fields.BindingFragment;
import home.items.GetHomeItemsOrderUseCase;
import home.items.SetHomeItemsOrderUseCase;
import app.chat.compose6.d1_2;

public abstract class BaseBindingFragment<VB extends androidx.viewbinding.ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Despite its name, holds the FragmentGetContextFix disabled flag read when the wrapper is
     * created; when true, getContext keeps returning the wrapper even after the real context is
     * gone.
     */
    public boolean componentInjected = false;
    public ContextWrapper componentContext;
    /**
     * Set before injection starts, so if building the objects throws, later calls still skip
     * injection.
     */
    public boolean injected = false;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully published manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Double-checked locking on componentLock creates at most one manager per fragment, even with
     * concurrent callers.
     */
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

    /**
     * Before attach the real context is null and the flag is still false, so null is returned
     * instead of building a wrapper around null.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.componentInjected) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    /**
     * Hands the superclass factory to Hilt's fragment factory as its delegate.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectDependencies();
    }

    /**
     * Cloning the inflater into the component wrapper makes views inflated by this fragment see
     * the component context.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectDependencies() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // These casts require this object to be a HomeFragment and its component to implement
        // HomeFragmentInjector and ServiceComponent; anything else fails with ClassCastException.
        home.HomeFragmentInjector injector = (home.HomeFragmentInjector) generatedComponent();
        HomeFragment homeFragment = (HomeFragment) this;
        ServiceComponent serviceInjectorImpl = (ServiceComponent) injector;
        NetworkComponent appInjector = serviceInjectorImpl.appComponent;
        // Each last-viewed use case gets its own FullScreenGalleryPresenter, and the preferences
        // and account providers are asked once per argument.
        homeFragment.presenter = new SearchListingPresenter(
                new ContextualFactory((android.content.Context) appInjector.contextProvider.get(), 3),
                new GetHomeItemsOrderUseCase((app.dispatch5.PreferencesManager) appInjector.preferencesManagerProvider.get(), new com.google.gson.Gson(), (app.account4.AccountProvider) appInjector.accountProviderProvider.get()),
                new SetHomeItemsOrderUseCase((app.dispatch5.PreferencesManager) appInjector.preferencesManagerProvider.get()),
                (app.account4.AccountProvider) appInjector.accountProviderProvider.get(),
                new GetLastViewedAdId(new sync.FullScreenGalleryPresenter((app.dispatch5.PreferencesManager) appInjector.preferencesManagerProvider.get())),
                new ClearLastViewedListIds(new sync.FullScreenGalleryPresenter((app.dispatch5.PreferencesManager) appInjector.preferencesManagerProvider.get()))
        );
        homeFragment.homeItemsAdapter = new HomeAdapter(new app.adapter.MultiTypeHolder(7, serviceInjectorImpl.activityComponent.eventTracker()));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition passed here is true when no wrapper exists yet or the wrapper's activity
        // is this same activity.
        d1_2.j(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectDependencies();
    }
}
