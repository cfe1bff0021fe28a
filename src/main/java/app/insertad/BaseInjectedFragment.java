/*
 * Gives InsertAdFragment its dependencies through a Hilt FragmentComponentManager. The manager is
 * created lazily, and the fragment's context and layout inflater are wrapped so lookups reach the
 * component. On the first attach, a FormViewModel plus launchers, validator and signal subscriber
 * are built from the component's providers and written into the fragment's fields. Either onAttach
 * overload calls initContextWrapper and then injectDependencies. The contextWrapper and injected
 * fields turn repeat calls into no-ops, so if the framework invokes both overloads, injection
 * still happens once.
 */
package app.insertad;

import app.analytics4.BrazeAnalytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import android.content.ContextWrapper;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.areas.AreaUpdateByCodeUseCase;
import app.areas.AreaUpdateByNameUseCase;

import app.attachments.CameraLauncherObserver;
import app.attachments.GalleryLauncherObserver;
import app.attachments.ImageSelectorObserver;

import auth.LocalAuthGateway;

import app.ui.fields.BindingFragment;

import category.launcher.CategorySelectorLauncher;

import app.di.ActivityComponent;
import app.di.ServiceComponent;
import app.di.NetworkComponent;

import app.insertad.draft.CreateDraftAdUseCase;
import app.insertad.draft.DeleteDraftAdUseCase;
import app.insertad.draft.GetDraftAdUseCase;
import app.insertad.draft.UpdateDraftAdUseCase;

import app.form2.AdFormState;
import app.form2.ConfigChangeObserver;
import app.form2.FocusLostObserver;
import app.form2.LoadingChangeObserver;
import app.form2.MultiCheckBoxChangeObserver;
import app.form2.RefreshAccountObserver;

import ad.insert.FormViewModel;

import app.multiselect.MultiSelectResultLauncher;


import app.resources.StringResolver;

import app.retry.SignalSubscriber;

import ad.AdSubmitUseCase;
import account.SetNotificationSubscription;
import app.account4.AccountProvider;
import app.areas.AreaSyncTask;
import app.repository.StoreRepository;
import app.repository.ValidationSchemaRepository;
import basket.usecase.GetBasketUseCase;
import app.screen.continuation.SubscriptionRegistry;

import form.validation.FormValidator;



public abstract class BaseInjectedFragment<VB extends ViewBinding> extends BindingFragment<VB> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Declared volatile so that a manager published inside the lock is seen fully by threads that
     * read it without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Stays false until initContextWrapper runs, then holds whether FragmentGetContextFix reports
     * the fix disabled; when true, getContext keeps returning the old wrapper after detach.
     */
    public boolean contextReady = false;
    public final Object componentLock = new Object();
    /**
     * Set before any injection work starts, so an exception thrown while building the view model
     * leaves it true and later attaches do not retry.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The outer test skips the lock once a manager exists, and the inner test under
        // componentLock stops two threads that both saw null from creating two managers.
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
        // Before the first attach, super.getContext() is null and contextReady is false, so null
        // is returned; after detach the old wrapper comes back only when contextReady is true.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework's default factory to Hilt's DefaultViewModelFactories, and the
        // factory it returns is the one the fragment's view models are created through.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectDependencies();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a component-aware context wrapper, so views inflated for
        // this fragment see that wrapper instead of the plain host context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper; later calls keep it even if the underlying
        // context changes, which onAttach(Activity) checks for.
        if (this.contextWrapper == null) {
            Context superContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(superContext, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectDependencies() {
        if (!this.injected) {
            this.injected = true;
            // Requires the generated component to implement InsertAdFragmentInjector and
            // ServiceComponent, and this fragment to be an InsertAdFragment; otherwise these casts
            // throw ClassCastException.
            InsertAdFragmentInjector injector = (InsertAdFragmentInjector) generatedComponent();
            InsertAdFragment fragment = (InsertAdFragment) this;
            ServiceComponent fragmentComponent = (ServiceComponent) injector;
            NetworkComponent networkComponent = fragmentComponent.appComponent;
            ActivityComponent activityComponent = fragmentComponent.activityComponent;
            AccountProvider accountProvider = networkComponent.accountProvider();
            // One resolver instance serves the submit use case, the view model itself and the
            // basket use case.
            StringResolver resources = (StringResolver) networkComponent.resourcesProvider.get();
            // The same AreaSyncTask feeds both area update use cases below.
            AreaSyncTask areaSyncTask = (AreaSyncTask) networkComponent.apiDac7.get();
            // The arguments are positional and follow FormViewModel's constructor: the draft use
            // cases, the schema, the form scope's state and observers (one of each per fragment),
            // the submit, the account, basket and category steps, the area lookups and the trackers.
            FormViewModel formViewModel = new FormViewModel(
                    new GetDraftAdUseCase(networkComponent.draftAdRepository(), accountProvider),
                    new UpdateDraftAdUseCase(networkComponent.draftAdRepository(), accountProvider),
                    new CreateDraftAdUseCase(networkComponent.draftAdRepository(), accountProvider),
                    new DeleteDraftAdUseCase(networkComponent.draftAdRepository()),
                    new ValidationSchemaRepository(networkComponent.createConfigGateway()),
                    (FormValidator) fragmentComponent.formValidatorProvider.get(),
                    (AdFormState) fragmentComponent.adFormStateProvider.get(),
                    (FocusLostObserver) fragmentComponent.focusLostObserverProvider.get(),
                    (MultiCheckBoxChangeObserver) fragmentComponent.multiCheckBoxChangeObserverProvider.get(),
                    (ConfigChangeObserver) fragmentComponent.configChangeObserverProvider.get(),
                    (LoadingChangeObserver) fragmentComponent.loadingChangeObserverProvider.get(),
                    (RefreshAccountObserver) fragmentComponent.refreshAccountObserverProvider.get(),
                    new AdSubmitUseCase(networkComponent.adRepository(), (LocalAuthGateway) networkComponent.localAuthGatewayProvider.get(), resources),
                    resources,
                    new StoreRepository(networkComponent.createConfigGateway()),
                    networkComponent.syncAccount(),
                    new SetNotificationSubscription(networkComponent.accountGateway(), accountProvider),
                    accountProvider,
                    new GetBasketUseCase(accountProvider, networkComponent.createBasketGateway(), (SubscriptionRegistry) networkComponent.phoneMapperProvider.get(), resources),
                    networkComponent.categoryPathCollector(),
                    new AreaUpdateByCodeUseCase(areaSyncTask, networkComponent.areaRepository()),
                    new AreaUpdateByNameUseCase(areaSyncTask, networkComponent.areaRepository()),
                    (BrazeAnalytics) networkComponent.brazeAnalyticsProvider.get(),
                    activityComponent.eventTracker());
            // Fields are assigned only after the whole view model is built, so a failure in any
            // provider leaves presenter and the other fields unset.
            fragment.presenter = formViewModel;
            fragment.cameraLauncherProxy = (CameraLauncherObserver) fragmentComponent.cameraLauncherProvider.get();
            fragment.imageSelectorLauncherProxy = (ImageSelectorObserver) fragmentComponent.imageSelectorProvider.get();
            fragment.imageGalleryLauncherProxy = (GalleryLauncherObserver) fragmentComponent.galleryLauncherProvider.get();
            fragment.categoryLauncherProxy = (CategorySelectorLauncher) fragmentComponent.categoryLauncherProvider.get();
            fragment.multiCheckBoxResultLauncher = (MultiSelectResultLauncher) fragmentComponent.multiSelectProvider.get();
            // formValidator and fieldChangeObserver come from the same providers passed into the
            // view model; whether they get the same instances depends on those providers.
            fragment.formValidator = (FormValidator) fragmentComponent.formValidatorProvider.get();
            fragment.fieldChangeObserver = (AdFormState) fragmentComponent.adFormStateProvider.get();
            fragment.signalHandler = (SignalSubscriber) networkComponent.signalSubscriberProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        // An existing wrapper must resolve to the activity now attaching, else checkState throws
        // with the message below, so a fragment kept across a change of activity fails here.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectDependencies();
    }
}
