/*
 * Builds the authentication screens' object graph in two levels. The outer component holds an
 * EvrezoAuthenticatorRepositoryModule and turns its repositories into login, registration and
 * forgot-password agents. presenter(...) creates an inner subcomponent that adds an
 * ApplicationModule and a view-presenter module. The inner component memoizes the application,
 * context, database provider and category data source once per instance. Presenters, agents,
 * converters and tracking managers are built new on every request. Fragments call an inject
 * overload, which sets the fragment's presenter and, for registration, also its Braze and
 * AppsFlyer managers.
 */
package com.oblera.scm.evrezo.account.di.component;

import android.app.Application;
import android.content.Context;

import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorRepositoryModule;
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorRepositoryModule_ProvideForgotPasswordAgentFactory;
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorRepositoryModule_ProvideForgotPasswordRepositoryFactory;
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorRepositoryModule_ProvideLoginAgentFactory;
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorRepositoryModule_ProvideLoginRepositoryFactory;
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorRepositoryModule_ProvideRegistrationAgentFactory;
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorRepositoryModule_ProvideRegistrationRepositoryFactory;
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorViewPresenterModule;
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorViewPresenterModule_ProvideForgotPasswordPresenterFactory;
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorViewPresenterModule_ProvideLoginPresenterFactory;
import com.oblera.scm.evrezo.account.di.module.EvrezoAuthenticatorViewPresenterModule_ProvideRegistrationPresenterFactory;
import com.oblera.scm.evrezo.account.error.ErrorMessageFactory;
import com.oblera.scm.evrezo.account.forgotpassword.data.ForgotPasswordAgent;
import com.oblera.scm.evrezo.account.forgotpassword.view.ForgotPasswordFragment;
import com.oblera.scm.evrezo.account.forgotpassword.view.ForgotPasswordFragment_MembersInjector;
import com.oblera.scm.evrezo.account.forgotpassword.view.ForgotPasswordPresenter;
import com.oblera.scm.evrezo.account.login.data.LoginAgent;
import com.oblera.scm.evrezo.account.login.view.LoginFragment;
import com.oblera.scm.evrezo.account.login.view.LoginFragment_MembersInjector;
import com.oblera.scm.evrezo.account.login.view.LoginPresenter;
import com.oblera.scm.evrezo.account.registration.data.RegistrationAgent;
import com.oblera.scm.evrezo.account.registration.view.RegistrationFragment;
import com.oblera.scm.evrezo.account.registration.view.RegistrationFragment_MembersInjector;
import com.oblera.scm.evrezo.account.registration.view.RegistrationPresenter;
import com.oblera.scm.evrezo.di.ApplicationModule;
import com.oblera.scm.evrezo.di.ApplicationModule_ProvideApplicationFactory;
import com.oblera.scm.evrezo.di.ApplicationModule_ProvideContextFactory;
import com.oblera.scm.evrezo.di.ApplicationModule_ProvideDBCategoryDataSourceFactory;
import com.oblera.scm.evrezo.di.ApplicationModule_ProvideDBProviderFactory;
import com.oblera.scm.evrezo.features.database.data.datasources.DBCategoryDataSource;
import com.oblera.scm.evrezo.features.database.data.datasources.DBProvider;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerConverter;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeParameterConverter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEvrezoAuthenticatorPresenterComponent implements EvrezoAuthenticatorPresenterComponent {
    /**
     * The outer component's only state; every agent built by the getters below draws on this
     * module.
     */
    private final EvrezoAuthenticatorRepositoryModule evrezoAuthenticatorRepositoryModule;

    private DaggerEvrezoAuthenticatorPresenterComponent(EvrezoAuthenticatorRepositoryModule evrezoAuthenticatorRepositoryModuleParam) {
        this.evrezoAuthenticatorRepositoryModule = evrezoAuthenticatorRepositoryModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new repository and wraps it in a new agent on every call, so each injected
     * presenter gets its own agent.
     */
    private LoginAgent getLoginAgent() {
        return EvrezoAuthenticatorRepositoryModule_ProvideLoginAgentFactory.provideLoginAgent(evrezoAuthenticatorRepositoryModule, EvrezoAuthenticatorRepositoryModule_ProvideLoginRepositoryFactory.provideLoginRepository(evrezoAuthenticatorRepositoryModule));
    }

    /**
     * Same pattern as getLoginAgent: a fresh repository and agent per call.
     */
    private RegistrationAgent getRegistrationAgent() {
        return EvrezoAuthenticatorRepositoryModule_ProvideRegistrationAgentFactory.provideRegistrationAgent(evrezoAuthenticatorRepositoryModule, EvrezoAuthenticatorRepositoryModule_ProvideRegistrationRepositoryFactory.provideRegistrationRepository(evrezoAuthenticatorRepositoryModule));
    }

    private ForgotPasswordAgent getForgotPasswordAgent() {
        return EvrezoAuthenticatorRepositoryModule_ProvideForgotPasswordAgentFactory.provideForgotPasswordAgent(evrezoAuthenticatorRepositoryModule, EvrezoAuthenticatorRepositoryModule_ProvideForgotPasswordRepositoryFactory.provideForgotPasswordRepository(evrezoAuthenticatorRepositoryModule));
    }

    /**
     * Each call returns a separate subcomponent with its own memoizing providers. Two calls
     * therefore give two independent sets of application, context and database providers.
     */
    @Override
    public EvrezoAuthenticatorViewPresenterComponent presenter(ApplicationModule applicationModuleParam,
            EvrezoAuthenticatorViewPresenterModule evrezoAuthenticatorViewPresenterModuleParam) {
        // Null module arguments fail here with NullPointerException before any provider is
        // created.
        Preconditions.checkNotNull(applicationModuleParam);
        Preconditions.checkNotNull(evrezoAuthenticatorViewPresenterModuleParam);
        return new EvrezoAuthenticatorViewPresenterComponentImpl(applicationModuleParam,
                evrezoAuthenticatorViewPresenterModuleParam);
    }

    /**
     * A non-static inner class, so its presenter getters reach the outer instance's agent getters
     * and repository module.
     */
    private final class EvrezoAuthenticatorViewPresenterComponentImpl implements EvrezoAuthenticatorViewPresenterComponent {
        private Provider<Application> provideApplicationProvider;
        private final EvrezoAuthenticatorViewPresenterModule evrezoAuthenticatorViewPresenterModule;
        private Provider<Context> provideContextProvider;
        private Provider<DBProvider> provideDBProvider;
        /**
         * Set once in initialize. Every getter that needs category data reads the same memoized
         * instance through it.
         */
        private Provider<DBCategoryDataSource> provideDBCategoryDataSourceProvider;

        private EvrezoAuthenticatorViewPresenterComponentImpl(ApplicationModule applicationModuleParam,
                EvrezoAuthenticatorViewPresenterModule evrezoAuthenticatorViewPresenterModuleParam) {
            // Kept as a field because the presenter factories need this module on each call. The
            // application module is only needed to build the providers in initialize, so it is not
            // stored.
            this.evrezoAuthenticatorViewPresenterModule = evrezoAuthenticatorViewPresenterModuleParam;
            initialize(applicationModuleParam, evrezoAuthenticatorViewPresenterModuleParam);
        }

        /**
         * A new converter per call, but each one wraps the subcomponent's single memoized category
         * data source.
         */
        private BrazeParameterConverter getBrazeParameterConverter() {
            return new BrazeParameterConverter(provideDBCategoryDataSourceProvider.get());
        }

        private AppsFlyerConverter getAppsFlyerConverter() {
            return new AppsFlyerConverter(provideDBCategoryDataSourceProvider.get());
        }

        /**
         * Each presenter gets a new ErrorMessageFactory and a new agent; nothing here is reused
         * between injections.
         */
        private LoginPresenter getLoginPresenter() {
            return EvrezoAuthenticatorViewPresenterModule_ProvideLoginPresenterFactory.provideLoginPresenter(evrezoAuthenticatorViewPresenterModule, getLoginAgent(), new ErrorMessageFactory());
        }

        private RegistrationPresenter getRegistrationPresenter() {
            return EvrezoAuthenticatorViewPresenterModule_ProvideRegistrationPresenterFactory.provideRegistrationPresenter(evrezoAuthenticatorViewPresenterModule, getRegistrationAgent(), new ErrorMessageFactory());
        }

        private ForgotPasswordPresenter getForgotPasswordPresenter() {
            return EvrezoAuthenticatorViewPresenterModule_ProvideForgotPasswordPresenterFactory.provideForgotPasswordPresenter(evrezoAuthenticatorViewPresenterModule, getForgotPasswordAgent(), new ErrorMessageFactory());
        }

        /**
         * Order matters: each factory captures the provider passed to it at create time. The
         * context provider must therefore exist before the DB provider that takes it, and the DB
         * provider before the category data source.
         */
        private void initialize(ApplicationModule applicationModuleParam,
                EvrezoAuthenticatorViewPresenterModule evrezoAuthenticatorViewPresenterModuleParam) {

            // DoubleCheck defers the module call until the first get(), then returns that same
            // object for the life of this subcomponent.
            this.provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));
            this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
            this.provideDBProvider = DoubleCheck.provider(ApplicationModule_ProvideDBProviderFactory.create(applicationModuleParam, provideContextProvider));
            this.provideDBCategoryDataSourceProvider = DoubleCheck.provider(ApplicationModule_ProvideDBCategoryDataSourceFactory.create(applicationModuleParam, provideDBProvider));
        }

        /**
         * Not part of the subcomponent interface. injectRegistrationFragment uses it to build a
         * new manager per injection around the memoized Application.
         */
        public BrazeManager getBrazeManager() {
            return new BrazeManager(provideApplicationProvider.get(), getBrazeParameterConverter());
        }

        public AppsFlyerManager getAppsFlyerManager() {
            return new AppsFlyerManager(provideApplicationProvider.get(), getAppsFlyerConverter());
        }

        /**
         * Each inject overload delegates to its private injector. The fragment's fields are
         * assigned in place and the returned reference is discarded.
         */
        @Override
        public void inject(LoginFragment loginFragmentParam) {
            injectLoginFragment(loginFragmentParam);
        }

        @Override
        public void inject(RegistrationFragment registrationFragmentParam) {
            injectRegistrationFragment(registrationFragmentParam);
        }

        @Override
        public void inject(ForgotPasswordFragment forgotPasswordFragmentParam) {
            injectForgotPasswordFragment(forgotPasswordFragmentParam);
        }

        /**
         * Login receives only its presenter.
         */
        private LoginFragment injectLoginFragment(LoginFragment loginFragmentParam) {
            LoginFragment_MembersInjector.injectPresenter(loginFragmentParam, getLoginPresenter());
            return loginFragmentParam;
        }

        /**
         * Registration is the only fragment that also receives tracking managers. Both managers'
         * converters share the one memoized category data source.
         */
        private RegistrationFragment injectRegistrationFragment(RegistrationFragment registrationFragmentParam) {
            RegistrationFragment_MembersInjector.injectPresenter(registrationFragmentParam, getRegistrationPresenter());
            // If no earlier registration injection used this subcomponent, the first get() of the
            // chain context, then DBProvider, then category data source happens here.
            RegistrationFragment_MembersInjector.injectBrazeManager(registrationFragmentParam, getBrazeManager());
            RegistrationFragment_MembersInjector.injectAppsFlyerManager(registrationFragmentParam, getAppsFlyerManager());
            return registrationFragmentParam;
        }

        /**
         * Forgot-password receives only its presenter.
         */
        private ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragmentParam) {
            ForgotPasswordFragment_MembersInjector.injectPresenter(forgotPasswordFragmentParam, getForgotPasswordPresenter());
            return forgotPasswordFragmentParam;
        }
    }

    /**
     * Requires exactly one setting, the repository module. The application-level modules are
     * supplied later, per subcomponent, through presenter(...).
     */
    public static final class Builder {
        private EvrezoAuthenticatorRepositoryModule evrezoAuthenticatorRepositoryModule;

        private Builder() {
        }

        public Builder evrezoAuthenticatorRepositoryModule(EvrezoAuthenticatorRepositoryModule evrezoAuthenticatorRepositoryModule) {
            this.evrezoAuthenticatorRepositoryModule = Preconditions.checkNotNull(evrezoAuthenticatorRepositoryModule);
            return this;
        }

        public EvrezoAuthenticatorPresenterComponent build() {
            // Throws IllegalStateException if the repository module was never set.
            Preconditions.checkBuilderRequirement(evrezoAuthenticatorRepositoryModule, EvrezoAuthenticatorRepositoryModule.class);
            return new DaggerEvrezoAuthenticatorPresenterComponent(evrezoAuthenticatorRepositoryModule);
        }
    }
}
