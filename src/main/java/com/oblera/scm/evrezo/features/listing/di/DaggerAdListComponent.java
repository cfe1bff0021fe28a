/*
 * Builds the ad list fragment's one dependency from an ApplicationComponent and injects it. A
 * caller gets a Builder, supplies the application component, calls build, and then passes the
 * fragment to inject. Nothing is cached: each inject call creates a new manager and a new
 * converter under it. The only state kept is the application component reference.
 */
package com.oblera.scm.evrezo.features.listing.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerConverter;
import com.oblera.scm.evrezo.tracking.appsFlyer.AppsFlyerManager;
import com.oblera.scm.evrezo.ui.fragment.AdListFragment;
import com.oblera.scm.evrezo.ui.fragment.AdListFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerAdListComponent implements AdListComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerAdListComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private AppsFlyerConverter getAppsFlyerConverter() {
    // A null from the application component's category data source throws NullPointerException
    // with this message instead of reaching the converter.
    return new AppsFlyerConverter(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private AppsFlyerManager getAppsFlyerManager() {
    // The manager takes the application object and a converter that is freshly built for this
    // call.
    return new AppsFlyerManager(Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method"), getAppsFlyerConverter());
  }

  @Override
  public void inject(AdListFragment fragment) {
    injectAdListFragment(fragment);
  }

  /**
   * Sets the single injected field through the members injector and hands back the same instance,
   * so callers may chain on it.
   */
  private AdListFragment injectAdListFragment(AdListFragment instance) {
    AdListFragment_MembersInjector.injectAppsFlyerManager(instance, getAppsFlyerManager());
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

    public AdListComponent build() {
      // Throws IllegalStateException when applicationComponent was never called on this builder.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerAdListComponent(applicationComponent);
    }
  }
}
