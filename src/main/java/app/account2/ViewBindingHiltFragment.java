/*
 * Base fragment that wires Hilt injection into a view-binding fragment: it lazily builds a
 * FragmentComponentManager, wraps the host context and layout inflater so they resolve through
 * that component, and fills AccountFragment's fields once on attach. Both onAttach overloads run
 * ensureComponentContext before injectMembers, so the wrapper exists before injection.
 * injectMembers casts this to AccountFragment and the component to AccountFragmentInjector and
 * ServiceComponent, so it works only for that subclass under that component. The default ViewModel
 * factory is also routed through Hilt's fragment factory.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import account.DeleteAddressCall;
import account.GetLegalInfo;
import account.NewsletterStatusCall;
import account.RequestResetPasswordCall;
import account.SetNewsletterSubscription;

import app.ui.fields.BindingFragment;

import com.squareup.picasso.Picasso;

import app.di.ActivityComponent;
import app.di.NetworkComponent;
import app.di.ServiceComponent;

import app.dac72.GetDeclarationFunction;

import app.phone.usecase.DeletePhoneNumber;
import app.phone.usecase.SetPrimaryPhoneHidden;
import app.phone.usecase.SetPrimaryPhoneNumber;
import app.phone.usecase.SetPrimaryPhonePublic;

import com.oblera.scm.evrezo.utils.MessageBus;

import app.shops.ShopRenewalHandler;

import app.analytics3.EventTracker;

import app.account4.AccountProvider;

import app.config2.MockServerDetector;
import app.config2.RemoteConfigHelper;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import auth.LocalAuthGateway;

public abstract class ViewBindingHiltFragment<VB extends ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    /**
     * Set in ensureComponentContext; when true, getContext keeps returning the wrapper even after
     * super.getContext() turns null.
     */
    public boolean hasInjectedContext;
    public final Object lock;
    /**
     * Guards injectMembers so the fields are filled once, even though both onAttach overloads call
     * it.
     */
    public boolean injected;

    public ViewBindingHiltFragment() {
        this.hasInjectedContext = false;
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read avoids synchronizing on every call, and the
        // second check under the lock stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach when the flag is false, this returns null like a plain
        // fragment; otherwise the wrapper is created on demand and returned.
        if (super.getContext() == null && !this.hasInjectedContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is given the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass attaches first so super.getContext() is non-null when the wrapper is
        // built.
        super.onAttach(context);
        ensureComponentContext();
        injectMembers();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into the component wrapper gives views inflated by this fragment
        // the Hilt-wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureComponentContext() {
        // Built only once; later calls keep the first wrapper, and onAttach(Activity) checks its
        // activity against the new one.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectMembers() {
        if (!this.injected) {
            this.injected = true;
            // Every dependency below comes from the app-level NetworkComponent or the
            // ActivityComponent reached through this ServiceComponent; a component of another kind
            // fails these casts with ClassCastException.
            AccountFragmentInjector component = (AccountFragmentInjector) generatedComponent();
            AccountFragment accountFragment = (AccountFragment) this;
            ServiceComponent serviceComponent = (ServiceComponent) component;
            NetworkComponent appComponent = serviceComponent.appComponent;
            RemoteConfigHelper remoteConfigHelper = (RemoteConfigHelper) appComponent.orderProvider.get();
            MessageBus forms = (MessageBus) appComponent.clockSourceProvider.get();
            AccountProvider accountProvider = (AccountProvider) appComponent.fieldConfigProvider.get();
            // Each phone use case gets its own calls to createPhoneGateway and
            // createAccountUseCase.
            DeletePhoneNumber deletePhoneNumber = new DeletePhoneNumber(appComponent.createPhoneGateway(), appComponent.createAccountUseCase());
            SetPrimaryPhoneNumber setPrimaryPhoneNumber = new SetPrimaryPhoneNumber(appComponent.createPhoneGateway(), appComponent.createAccountUseCase());
            SetPrimaryPhonePublic setPrimaryPhonePublic = new SetPrimaryPhonePublic(appComponent.createPhoneGateway(), appComponent.createAccountUseCase());
            SetPrimaryPhoneHidden setPrimaryPhoneHidden = new SetPrimaryPhoneHidden(appComponent.createPhoneGateway(), appComponent.createAccountUseCase());
            DeleteAddressCall deleteAddressCall = new DeleteAddressCall(appComponent.createAccountGateway());
            GetDeclarationFunction getDeclarationFunction = new GetDeclarationFunction(appComponent.createDac7Gateway());
            NewsletterStatusCall newsletterStatusCall = new NewsletterStatusCall(appComponent.createAccountGateway());
            ActivityComponent activityComponent = serviceComponent.activityComponent;
            // Unlike the other account calls, this gateway comes from the activity component's
            // application component.
            SetNewsletterSubscription setNewsletterSubscription = new SetNewsletterSubscription(activityComponent.applicationComponent.createAccountGateway());
            RequestResetPasswordCall requestResetPasswordCall = new RequestResetPasswordCall(appComponent.createAccountGateway());
            GetLegalInfo getLegalInfo = activityComponent.createAdDeps();
            ShopRenewalHandler shopRenewalHandler = new ShopRenewalHandler((AccountProvider) appComponent.fieldConfigProvider.get(), appComponent.createShopsGateway());
            EventTracker eventTracker = activityComponent.eventTracker();
            // The presenter takes these fourteen collaborators positionally, so this order must
            // change together with AccountPresenter's constructor.
            accountFragment.presenter = new AccountPresenter(forms, accountProvider, deletePhoneNumber, setPrimaryPhoneNumber, setPrimaryPhonePublic, setPrimaryPhoneHidden, deleteAddressCall, getDeclarationFunction, newsletterStatusCall, setNewsletterSubscription, requestResetPasswordCall, getLegalInfo, shopRenewalHandler, eventTracker);
            LocalAuthGateway localAuthGateway = (LocalAuthGateway) appComponent.accountStorage.get();
            // userRepository takes a separate get from the same provider as the presenter's
            // accountProvider; whether both are one instance depends on that provider's scope.
            accountFragment.userRepository = (AccountProvider) appComponent.fieldConfigProvider.get();
            accountFragment.picasso = (Picasso) appComponent.profileProvider.get();
            MockServerDetector mockServerDetector = (MockServerDetector) appComponent.settingsProvider.get();
            activityComponent.createActivityHelper();
            accountFragment.accountStore = activityComponent.createActivityHelper();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // Throws IllegalStateException when a wrapper already exists for a different activity,
        // because the wrapper and the injected fields belong to the first activity; a retained
        // fragment reattached to a new activity hits this.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectMembers();
    }
}
