/*
 * Provides D2DTrackingFromEmailActivity with a presenter and the user account manager using
 * Dagger, needing only an ApplicationComponent. On inject, ApiV2 becomes a D2DDataSource, that and
 * the error response converter become a D2DAgent, and the agent builds
 * D2DTrackingFromEmailPresenter. A new chain is made on every inject call.
 */
package com.oblera.scm.evrezo.d2d.tracking.email.di;

import com.oblera.scm.evrezo.d2d.data.D2DAgent;
import com.oblera.scm.evrezo.d2d.data.D2DDataSource;
import com.oblera.scm.evrezo.d2d.tracking.email.view.D2DTrackingFromEmailActivity;
import com.oblera.scm.evrezo.d2d.tracking.email.view.D2DTrackingFromEmailActivity_MembersInjector;
import com.oblera.scm.evrezo.d2d.tracking.email.view.D2DTrackingFromEmailPresenter;
import com.oblera.scm.evrezo.di.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerD2DTrackingEmailComponent implements D2DTrackingEmailComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerD2DTrackingEmailComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;

  }

  /**
   * Returns the concrete Builder, whose private constructor makes this method the only way to
   * obtain one.
   */
  public static Builder builder() {
    return new Builder();
  }

  private D2DDataSource getD2DDataSource() {
    return new D2DDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  private D2DAgent getD2DAgent() {
    return new D2DAgent(getD2DDataSource(), Preconditions.checkNotNull(applicationComponent.getErrorResponseConverter(), "Cannot return null from a non-@Nullable component method"));
  }

  private D2DTrackingFromEmailPresenter getD2DTrackingFromEmailPresenter() {
    return new D2DTrackingFromEmailPresenter(getD2DAgent());
  }

  @Override
  public void inject(D2DTrackingFromEmailActivity activity) {
    injectD2DTrackingFromEmailActivity(activity);
  }

  private D2DTrackingFromEmailActivity injectD2DTrackingFromEmailActivity(
      D2DTrackingFromEmailActivity instance) {
    // The presenter is set before the user account manager is fetched, so a null manager throws
    // NullPointerException after the presenter has already been assigned.
    D2DTrackingFromEmailActivity_MembersInjector.injectPresenter(instance, getD2DTrackingFromEmailPresenter());
    D2DTrackingFromEmailActivity_MembersInjector.injectUserAccountManager(instance, Preconditions.checkNotNull(applicationComponent.getUserAccountManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public D2DTrackingEmailComponent build() {
      // Throws IllegalStateException if applicationComponent(...) was never called; the setter
      // itself already throws NullPointerException when given null.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerD2DTrackingEmailComponent(applicationComponent);
    }
  }
}
