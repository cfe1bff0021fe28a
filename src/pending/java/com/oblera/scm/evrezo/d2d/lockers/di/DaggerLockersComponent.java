/*
 * Supplies a LockersActivity with a LockersPresenter via Dagger. The builder takes an
 * ApplicationComponent and a BoxProvider. On inject, the application's unique API is wrapped in
 * LockersDataSource, then in LockersAgent, and that agent plus the BoxProvider builds the
 * presenter. Each inject call creates a new data source, agent and presenter, while every
 * presenter from one component shares the same BoxProvider object.
 */
package com.oblera.scm.evrezo.d2d.lockers.di;

import com.oblera.scm.evrezo.d2d.BoxProvider;
import com.oblera.scm.evrezo.d2d.lockers.data.LockersAgent;
import com.oblera.scm.evrezo.d2d.lockers.data.LockersDataSource;
import com.oblera.scm.evrezo.d2d.lockers.view.LockersActivity;
import com.oblera.scm.evrezo.d2d.lockers.view.LockersActivity_MembersInjector;
import com.oblera.scm.evrezo.d2d.lockers.view.LockersPresenter;
import com.oblera.scm.evrezo.di.ApplicationComponent;

import dagger.internal.Preconditions;

public final class DaggerLockersComponent implements LockersComponent {
  private final ApplicationComponent applicationComponent;

  /**
   * Held as given and reused for every presenter, unlike the agent chain, which is rebuilt on each
   * injection.
   */
  private final BoxProvider boxProvider;

  private DaggerLockersComponent(ApplicationComponent applicationComponentParam,
      BoxProvider boxProviderParam) {
    this.applicationComponent = applicationComponentParam;
    this.boxProvider = boxProviderParam;

  }

  public static LockersComponent.Builder builder() {
    return new Builder();
  }

  private LockersDataSource getLockersDataSource() {
    return new LockersDataSource(Preconditions.checkNotNull(applicationComponent.getApiUnique(), "Cannot return null from a non-@Nullable component method"));
  }

  private LockersAgent getLockersAgent() {
    return new LockersAgent(getLockersDataSource());
  }

  private LockersPresenter getLockersPresenter() {
    return new LockersPresenter(getLockersAgent(), boxProvider);
  }

  @Override
  public void inject(LockersActivity activity) {
    injectLockersActivity(activity);
  }

  private LockersActivity injectLockersActivity(LockersActivity instance) {
    // Only the presenter is injected here; a null unique API from the application component throws
    // NullPointerException during this call, inside getLockersDataSource.
    LockersActivity_MembersInjector.injectPresenter(instance, getLockersPresenter());
    return instance;
  }

  private static final class Builder implements LockersComponent.Builder {
    private ApplicationComponent applicationComponent;

    private BoxProvider boxProvider;

    @Override
    public Builder boxProvider(BoxProvider boxProvider) {
      this.boxProvider = Preconditions.checkNotNull(boxProvider);
      return this;
    }

    @Override
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public LockersComponent build() {
      // Requirements are checked boxProvider first, so when neither setter was called the
      // IllegalStateException names BoxProvider.
      Preconditions.checkBuilderRequirement(boxProvider, BoxProvider.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLockersComponent(applicationComponent, boxProvider);
    }
  }
}
