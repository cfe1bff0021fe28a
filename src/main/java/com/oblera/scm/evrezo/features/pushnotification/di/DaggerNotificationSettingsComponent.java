/*
 * Builds the presenter for NotificationSettingsFragment from a parent ApplicationComponent. Each
 * injection creates a new presenter over a new account parameters agent; its data source uses the
 * parent's v2 API and its errors go through the parent's error converter, both null-checked on
 * each use. The Builder must be given the parent before build().
 */
package com.oblera.scm.evrezo.features.pushnotification.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.account.agent.AccountParametersAgent;
import com.oblera.scm.evrezo.features.account.data.AccountParametersDataSource;
import com.oblera.scm.evrezo.features.pushnotification.view.NotificationSettingsFragment;
import com.oblera.scm.evrezo.features.pushnotification.view.NotificationSettingsFragment_MembersInjector;
import com.oblera.scm.evrezo.features.pushnotification.view.NotificationSettingsPresenter;

import dagger.internal.Preconditions;

public final class DaggerNotificationSettingsComponent implements NotificationSettingsComponent {
  /**
   * The only state; parent services are looked up again on every injection.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerNotificationSettingsComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private AccountParametersDataSource getAccountParametersDataSource() {
    return new AccountParametersDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The agent pairs a data source over the parent's v2 API with the parent's error converter.
   */
  private AccountParametersAgent getAccountParametersAgent() {
    return new AccountParametersAgent(getAccountParametersDataSource(), Preconditions.checkNotNull(applicationComponent.getErrorResponseConverter(), "Cannot return null from a non-@Nullable component method"));
  }

  private NotificationSettingsPresenter getNotificationSettingsPresenter() {
    return new NotificationSettingsPresenter(getAccountParametersAgent());
  }

  @Override
  public void inject(NotificationSettingsFragment notificationSettingsFragment) {
    injectNotificationSettingsFragment(notificationSettingsFragment);
  }

  private NotificationSettingsFragment injectNotificationSettingsFragment(
      NotificationSettingsFragment instance) {
    // Writes a new presenter into the fragment's field through its members injector and returns
    // the same fragment.
    NotificationSettingsFragment_MembersInjector.injectPresenter(instance, getNotificationSettingsPresenter());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected here, so the error points at this call.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public NotificationSettingsComponent build() {
      // Throws IllegalStateException if no parent was supplied.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerNotificationSettingsComponent(applicationComponent);
    }
  }
}
