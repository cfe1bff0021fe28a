/*
 * Wires AccountFragment for the account screen from an ApplicationComponent given through the
 * Builder. inject() first sets the fragment's config values, then builds an AccountPresenter from
 * three parts. These are a D2DAgent over a D2DDataSource backed by the parent's getApiV2() and
 * error response converter, an AccountAgent over the user account manager, and the parent's
 * message bus. No part is cached, so each inject() call builds a new presenter chain.
 */
package com.oblera.scm.evrezo.features.account.di;

import com.oblera.scm.evrezo.d2d.data.D2DAgent;
import com.oblera.scm.evrezo.d2d.data.D2DDataSource;
import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.account.data.AccountAgent;
import com.oblera.scm.evrezo.features.account.view.AccountFragment;
import com.oblera.scm.evrezo.features.account.view.AccountFragment_MembersInjector;
import com.oblera.scm.evrezo.features.account.view.AccountPresenter;

import dagger.internal.Preconditions;

public final class DaggerAccountComponent implements AccountComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerAccountComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private D2DDataSource getD2DDataSource() {
    return new D2DDataSource(
        Preconditions.checkNotNull(
            applicationComponent.getApiV2(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private D2DAgent getD2DAgent() {
    return new D2DAgent(
        getD2DDataSource(),
        Preconditions.checkNotNull(
            applicationComponent.getErrorResponseConverter(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private AccountAgent getAccountAgent() {
    return new AccountAgent(
        Preconditions.checkNotNull(
            applicationComponent.getUserAccountManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private AccountPresenter getAccountPresenter() {
    // Java evaluates arguments left to right, so the D2D chain is built and its parent calls are
    // null-checked before the account manager and message bus are fetched.
    return new AccountPresenter(
        getD2DAgent(),
        getAccountAgent(),
        Preconditions.checkNotNull(
            applicationComponent.getMessageBus(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(AccountFragment accountFragment) {
    injectAccountFragment(accountFragment);
  }

  private AccountFragment injectAccountFragment(AccountFragment instance) {
    // Config values are injected before the presenter, so a null from getConfigValues() throws
    // NullPointerException before any presenter is built.
    AccountFragment_MembersInjector.injectConfigValues(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getConfigValues(),
            "Cannot return null from a non-@Nullable component method"));
    AccountFragment_MembersInjector.injectPresenter(instance, getAccountPresenter());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    public AccountComponent build() {
      // Throws IllegalStateException if applicationComponent() was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerAccountComponent(applicationComponent);
    }
  }
}
