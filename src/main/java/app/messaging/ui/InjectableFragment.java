/*
 * Base fragment that builds a per-fragment component manager on first use, wraps the fragment's
 * context so lookups go through that component, and injects dependencies once when attached. Both
 * onAttach overloads call ensureContextWrapper before injectOnce. The cached wrapper and component
 * are shared by getContext, the layout inflater and the ViewModel factory. Injection writes a
 * networkMonitor into the MailDrawerFragment subclass.
 */
package app.messaging.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.chat.ui.AdManagerBinding;
import app.di.ServiceComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Copied from the get-context-fix flag. When it is false and the base context is null,
     * getContext returns null.
     */
    public boolean contextInjected;
    public boolean injected;
    public final Object componentLock;
    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager component;
    /**
     * Context wrapper built once from the base context. It is null until ensureContextWrapper
     * runs.
     */
    public ContextWrapper componentManager;

    public InjectableFragment() {
        contextInjected = false;
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a component-aware wrapper, so views inflated through it can
        // reach this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Runs only once, so later calls keep the first wrapper even if the base context changes.
        // onAttach(Activity) checks for that case before calling this.
        if (this.componentManager == null) {
            Context contextSuper = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(contextSuper, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectOnce() {
        // The flag is set before the component is built, so a second attach through either
        // onAttach overload does not inject again.
        if (!injected) {
            injected = true;
            ConversationComponent conversationComponent = (ConversationComponent) generatedComponent();
            // Only a MailDrawerFragment passes this cast; any other subclass throws here.
            MailDrawerFragment fragment = (MailDrawerFragment) this;
            ServiceComponent serviceComponent = (ServiceComponent) conversationComponent;
            fragment.networkMonitor = new AdManagerBinding(
                    serviceComponent.appComponent.module.provider,
                    9);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentManager;
        // Rejects a re-attach to a different activity, because the cached wrapper would still
        // point at the old one.
        Preconditions.checkState(
                fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }
}
