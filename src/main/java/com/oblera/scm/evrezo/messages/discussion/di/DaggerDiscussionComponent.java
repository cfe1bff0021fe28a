/*
 * Implements DiscussionComponent by building the discussion presenter from two objects taken from
 * the parent ApplicationComponent. Each inject call constructs a new chain: a data source around
 * getApiV2, an agent combining it with the error response converter, and a presenter wrapping that
 * agent, which is then set on the activity. Instances come only from the Builder, which must
 * receive the application component before build.
 */
package com.oblera.scm.evrezo.messages.discussion.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.accountstatus.data.AccountStatusAgent;
import com.oblera.scm.evrezo.features.accountstatus.data.AccountStatusDataSource;
import com.oblera.scm.evrezo.messages.discussion.DiscussionPresenter;
import com.oblera.scm.evrezo.ui.activity.DiscussionActivity;
import com.oblera.scm.evrezo.ui.activity.DiscussionActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerDiscussionComponent implements DiscussionComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerDiscussionComponent(
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private AccountStatusDataSource getAccountStatusDataSource() {
    // Throws NullPointerException if the parent component returns null for the API.
    return new AccountStatusDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  private AccountStatusAgent getAccountStatusAgent() {
    return new AccountStatusAgent(getAccountStatusDataSource(), Preconditions.checkNotNull(applicationComponent.getErrorResponseConverter(), "Cannot return null from a non-@Nullable component method"));
  }

  private DiscussionPresenter getDiscussionPresenter() {
    return new DiscussionPresenter(getAccountStatusAgent());
  }

  @Override
  public void inject(DiscussionActivity activity) {
    injectDiscussionActivity(activity);
  }

  /**
   * Returns the instance only for chaining; inject ignores it.
   */
  private DiscussionActivity injectDiscussionActivity(DiscussionActivity instance) {
    DiscussionActivity_MembersInjector.injectPresenter(instance, getDiscussionPresenter());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Passing null fails here with NullPointerException rather than at build time.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public DiscussionComponent build() {
      // Fails if applicationComponent was never called on this builder.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDiscussionComponent(applicationComponent);
    }
  }
}
