/*
 * Builds the filter screen's dependencies on top of an ApplicationComponent and injects them into
 * a FilterFragment. After a Builder receives the ApplicationComponent and build succeeds, each
 * inject call creates a new FilterPresenter over fresh category and region agents. It also creates
 * a new BrazeManager with its own parameter converter, then assigns config values, presenter and
 * Braze manager in that order. Values fetched from the ApplicationComponent are null-checked and
 * fail with a NullPointerException at injection time.
 */
package com.oblera.scm.evrezo.features.filters.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;
import com.oblera.scm.evrezo.features.database.data.RegionsAgent;
import com.oblera.scm.evrezo.features.filters.ui.FilterPresenter;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeParameterConverter;
import com.oblera.scm.evrezo.ui.fragment.FilterFragment;
import com.oblera.scm.evrezo.ui.fragment.FilterFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerFilterComponent implements FilterComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerFilterComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private CategoriesAgent getCategoriesAgent() {
    return new CategoriesAgent(
        Preconditions.checkNotNull(
            applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private RegionsAgent getRegionsAgent() {
    return new RegionsAgent(
        Preconditions.checkNotNull(
            applicationComponent.getDBRegionDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Categories and regions each come from their own database data source in the
   * ApplicationComponent.
   */
  private FilterPresenter getFilterPresenter() {
    return new FilterPresenter(getCategoriesAgent(), getRegionsAgent());
  }

  /**
   * Asks the ApplicationComponent for the category data source a second time, separately from
   * getCategoriesAgent; whether both calls return one instance is up to that component.
   */
  private BrazeParameterConverter getBrazeParameterConverter() {
    return new BrazeParameterConverter(
        Preconditions.checkNotNull(
            applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs the application object as well as a newly built converter.
   */
  private BrazeManager getBrazeManager() {
    return new BrazeManager(
        Preconditions.checkNotNull(
            applicationComponent.application(), "Cannot return null from a non-@Nullable component method"),
        getBrazeParameterConverter());
  }

  @Override
  public void inject(FilterFragment fragment) {
    injectFilterFragment(fragment);
  }

  /**
   * Returns the same fragment it was passed; inject ignores that return value.
   */
  private FilterFragment injectFilterFragment(FilterFragment instance) {
    FilterFragment_MembersInjector.injectConfigValues(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getConfigValues(), "Cannot return null from a non-@Nullable component method"));
    FilterFragment_MembersInjector.injectPresenter(instance, getFilterPresenter());
    FilterFragment_MembersInjector.injectBrazeManager(instance, getBrazeManager());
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

    public FilterComponent build() {
      // Throws IllegalStateException if applicationComponent was never set.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFilterComponent(applicationComponent);
    }
  }
}
