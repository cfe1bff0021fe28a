/*
 * Base fragment that connects FavouriteAdsFragment to its Hilt component. The component manager is
 * created lazily and only once, even across threads, and the fragment context is replaced by a
 * wrapper built on first attach. Layout inflation and view models go through the same component.
 * On attach, initContext runs before injectOnce, which fills the subclass's presenter and adapter
 * a single time.
 */
package app.favourites;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.ServiceComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import io.FetchFavouriteAds;
import app.ui.deletereason.DeleteReasonDependencies;
import app.ui.fields.BindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltFragment<VB extends androidx.viewbinding.ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked creation in generatedComponent never hands out a partly
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads can run for one attach, so this flag keeps injection to a single
     * pass.
     */
    public boolean injected = false;
    /**
     * When true, getContext keeps returning the wrapper even after the underlying context has gone
     * null.
     */
    public boolean contextReady = false;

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
        // Before attach, or after detach when contextReady is false, this returns null as a plain
        // fragment would.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater onto a ContextWrapper gives the views it inflates this
        // fragment's wrapped context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    /**
     * Only the first call builds the wrapper, so the context stays bound to the first host.
     */
    public final void initContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // A second attach to a different activity fails here, since the wrapper from the first
        // attach would point at the old one.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }

    public final void injectOnce() {
        if (this.injected) {
            return;
        }
        // The flag is set before the component is read. The casts require this to be a
        // FavouriteAdsFragment backed by a ServiceComponent. The presenter is built from
        // favouriteAdsGateway wrapped in FetchFavouriteAds, and the adapter comes from
        // createFlowDeps.
        this.injected = true;
        ((FavouriteAdsFragment) this).presenter = new DeleteReasonDependencies(new FetchFavouriteAds(((ServiceComponent) ((FavouriteAdsFragment_GeneratedInjector) generatedComponent())).activityComponent.applicationComponent.favouriteAdsGateway()));
        ((FavouriteAdsFragment) this).adapter = ((ServiceComponent) ((FavouriteAdsFragment_GeneratedInjector) generatedComponent())).createFlowDeps();
    }
}
