/*
 * Builds the dependencies of MyDiscussionsFragment from an ApplicationComponent and a
 * MyDiscussionsModule, and the Builder requires both. On inject, a new MyDiscussionsPresenter is
 * assembled bottom-up. An AccountStatusDataSource built from the API client is wrapped in an
 * AccountStatusAgent together with the error response converter. That agent is then combined with
 * the user account manager, the module's GeneralAdverticumManager, the message bus and the
 * context. No object is cached, so each inject call builds a fresh chain.
 */
package com.oblera.scm.evrezo.features.chat.mydiscussions.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.accountstatus.data.AccountStatusAgent;
import com.oblera.scm.evrezo.features.accountstatus.data.AccountStatusDataSource;
import com.oblera.scm.evrezo.features.chat.mydiscussions.view.MyDiscussionsFragment;
import com.oblera.scm.evrezo.features.chat.mydiscussions.view.MyDiscussionsFragment_MembersInjector;
import com.oblera.scm.evrezo.features.chat.mydiscussions.view.MyDiscussionsPresenter;

import dagger.internal.Preconditions;

public final class DaggerMyDiscussionsComponent implements MyDiscussionsComponent {
    private final ApplicationComponent applicationComponent;

    private final MyDiscussionsModule myDiscussionsModule;

    private DaggerMyDiscussionsComponent(MyDiscussionsModule myDiscussionsModule,
                                         ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        this.myDiscussionsModule = myDiscussionsModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The null check turns a null from the application component into an immediate
     * NullPointerException carrying the given message.
     */
    @SuppressWarnings("unchecked")
    private AccountStatusDataSource getAccountStatusDataSource() {

        return new AccountStatusDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(),
                "Cannot return null from a non-@Nullable component method"));

    }

    /**
     * Calls getAccountStatusDataSource itself, so every agent gets its own new data source.
     */
    @SuppressWarnings("unchecked")
    private AccountStatusAgent getAccountStatusAgent() {

        return new AccountStatusAgent(getAccountStatusDataSource(),
                Preconditions.checkNotNull(applicationComponent.getErrorResponseConverter(),
                        "Cannot return null from a non-@Nullable component method"));

    }

    /**
     * Arguments are evaluated left to right, so the agent chain is built before any other
     * application dependency is fetched. The argument order must match the presenter constructor's
     * parameters.
     */
    @SuppressWarnings("unchecked")
    private MyDiscussionsPresenter getMyDiscussionsPresenter() {

        // The GeneralAdverticumManager comes from the module through the factory's static helper,
        // which rejects a null result.
        return new MyDiscussionsPresenter(getAccountStatusAgent(),
                Preconditions.checkNotNull(applicationComponent.getUserAccountManager(),
                        "Cannot return null from a non-@Nullable component method"),
                MyDiscussionsModule_ProvideAdverticumManager$app_evrezoReleaseFactory
                        .provideAdverticumManager$app_evrezoRelease(myDiscussionsModule),
                Preconditions.checkNotNull(applicationComponent.getMessageBus(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(applicationComponent.context(),
                        "Cannot return null from a non-@Nullable component method"));

    }

    @Override
    public void inject(MyDiscussionsFragment myDiscussionsFragment) {
        injectMyDiscussionsFragment(myDiscussionsFragment);
    }

    @SuppressWarnings("unchecked")
    private MyDiscussionsFragment injectMyDiscussionsFragment(MyDiscussionsFragment instance) {
        // Only the presenter field is set on the fragment.
        MyDiscussionsFragment_MembersInjector.injectPresenter(instance, getMyDiscussionsPresenter());
        return instance;
    }

    public static final class Builder {
        private MyDiscussionsModule myDiscussionsModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder myDiscussionsModule(MyDiscussionsModule myDiscussionsModule) {
            this.myDiscussionsModule = Preconditions.checkNotNull(myDiscussionsModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public MyDiscussionsComponent build() {
            // Each check throws IllegalStateException naming the missing class, the module first,
            // so both setters must be called before build.
            Preconditions.checkBuilderRequirement(myDiscussionsModule, MyDiscussionsModule.class);
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DaggerMyDiscussionsComponent(myDiscussionsModule, applicationComponent);
        }
    }
}
