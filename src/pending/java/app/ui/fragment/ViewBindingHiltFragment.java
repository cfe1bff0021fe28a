package app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.g1;

import app.continuation.SavedSearchRemover;
import app.delivery.DeliveryTypeParser;
import app.di.ActivityComponent;
import app.di.NetworkComponent;
import app.di.ServiceComponent;
import app.login.AccountLoginViewModel;
import app.search.SearchParameterCache;
import app.ui.fields.BindingFragment;
import app.ui.list.SavedSearchAdapter;

import o30.g_2;
import o30.l_2;

import app.ui.callbacks.u;

import app.chat.compose6.d1_2;

/**
 * Wraps the context and injects dependencies once. injectFragment casts `this` to
 * SavedSearchFragment, so any other subclass fails with ClassCastException on attach.
 */
public abstract class ViewBindingHiltFragment<VB extends m7.a_2> extends BindingFragment<VB> implements q30.b_2 {
    public l_2 contextWrapper;
    public volatile g_2 componentManager;
    public boolean contextInjected = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The field is volatile and checked again under the lock, so only one g_2 is ever created
        // and later reads skip the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new g_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only while the superclass has no context and no wrapper has marked the
        // context as injected. Otherwise the wrapper is returned, created on first use.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final g1 getDefaultViewModelProviderFactory() {
        return ki.c_2.l(this, super.getDefaultViewModelProviderFactory());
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
        return onGetLayoutInflater.cloneInContext(new l_2(onGetLayoutInflater, this));
    }

    public final void initContext() {
        // The wrapper and contextInjected are set once, from the context present at that moment.
        // They are never recomputed, even if a different context arrives later.
        if (this.contextWrapper == null) {
            this.contextWrapper = new l_2(super.getContext(), this);
            this.contextInjected = u.p(super.getContext());
        }
    }

    public final void injectFragment() {
        // Both onAttach overloads call this method, so the flag keeps the presenter and adapter
        // from being rebuilt on a second call.
        if (this.injected) {
            return;
        }
        this.injected = true;

        SavedSearchFragmentInjector injector = (SavedSearchFragmentInjector) generatedComponent();
        SavedSearchFragment fragment = (SavedSearchFragment) this;
        ServiceComponent serviceComponent = (ServiceComponent) injector;
        ActivityComponent activityComponent = serviceComponent.activityComponent;
        NetworkComponent networkComponent = serviceComponent.appComponent;
        fragment.presenter = new AccountLoginViewModel(activityComponent.createJsDeps(),
                new SavedSearchRemover((SearchParameterCache) networkComponent.suggestionProvider.get(), networkComponent.createSavedSearchGateway()),
                new DeliveryTypeParser(), activityComponent.createReturnDeps());
        fragment.adapter = new SavedSearchAdapter(activityComponent.activity);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        l_2 contextWrapper = this.contextWrapper;
        // The condition holds on the first attach or when reattaching to the same activity. A
        // different activity fails the check with the given message.
        d1_2.j(contextWrapper == null || g_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }
}
