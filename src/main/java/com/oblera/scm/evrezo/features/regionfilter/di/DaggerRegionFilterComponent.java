/*
 * Wires RegionFilterActivity to a presenter backed by region data from the app-wide
 * ApplicationComponent. The Builder must receive that component before build(). inject then builds
 * a fresh RegionsAgent over the component's DB region data source, wraps it in a new
 * RegionFilterPresenter and writes it into the activity through
 * RegionFilterActivity_MembersInjector. Nothing is cached, so each injected activity gets its own
 * presenter and agent.
 */
package com.oblera.scm.evrezo.features.regionfilter.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.database.data.RegionsAgent;
import com.oblera.scm.evrezo.features.regionfilter.view.RegionFilterActivity;
import com.oblera.scm.evrezo.features.regionfilter.view.RegionFilterActivity_MembersInjector;
import com.oblera.scm.evrezo.features.regionfilter.view.RegionFilterPresenter;

import dagger.internal.Preconditions;

public final class DaggerRegionFilterComponent implements RegionFilterComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerRegionFilterComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private RegionsAgent getRegionsAgent() {
    // A null data source from the application component fails here with NullPointerException
    // rather than producing an agent with no source.
    return new RegionsAgent(Preconditions.checkNotNull(applicationComponent.getDBRegionDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private RegionFilterPresenter getRegionFilterPresenter() {
    return new RegionFilterPresenter(getRegionsAgent());
  }

  @Override
  public void inject(RegionFilterActivity instance) {
    injectRegionFilterActivity(instance);
  }

  private RegionFilterActivity injectRegionFilterActivity(RegionFilterActivity instance) {
    RegionFilterActivity_MembersInjector.injectPresenter(instance, getRegionFilterPresenter());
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

    public RegionFilterComponent build() {
      // Throws IllegalStateException if applicationComponent(...) was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRegionFilterComponent(applicationComponent);
    }
  }
}
