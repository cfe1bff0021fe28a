/*
 * Builds a TilesFragment's dependencies from an ApplicationComponent and assigns them to the
 * fragment. Builder must receive the application component before build(). After that, inject()
 * creates a new presenter and a new brazeManager chain and writes them, plus the application's
 * config values, into the fragment through TilesFragment_MembersInjector's static setters. Nothing
 * is cached, so each inject() call yields fresh objects.
 */
package com.oblera.scm.evrezo.features.tiles.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;
import com.oblera.scm.evrezo.features.tiles.data.TilesAgent;
import com.oblera.scm.evrezo.features.tiles.data.TilesDataSource;
import com.oblera.scm.evrezo.features.tiles.data.TilesViewModelFactory;
import com.oblera.scm.evrezo.features.tiles.ui.TilesFragment;
import com.oblera.scm.evrezo.features.tiles.ui.TilesFragment_MembersInjector;
import com.oblera.scm.evrezo.features.tiles.ui.TilesPresenter;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeParameterConverter;

import dagger.internal.Preconditions;

public final class DaggerTilesComponent implements TilesComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerTilesComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every call makes a new data source. If the application component returns null for the API,
   * checkNotNull throws NullPointerException with the given message instead of passing null on.
   */
  private TilesDataSource getTilesDataSource() {
    return new TilesDataSource(Preconditions.checkNotNull(applicationComponent.getApiUnique(), "Cannot return null from a non-@Nullable component method"));
  }

  private TilesAgent getTilesAgent() {
    return new TilesAgent(getTilesDataSource());
  }

  private CategoriesAgent getCategoriesAgent() {
    return new CategoriesAgent(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The chain for one presenter runs from the API to TilesDataSource to TilesAgent. It also gets a
   * new view model factory and a CategoriesAgent over the database category source.
   */
  private TilesPresenter getTilesPresenter() {
    return new TilesPresenter(getTilesAgent(), new TilesViewModelFactory(), getCategoriesAgent());
  }

  /**
   * This asks the application component for the category data source again, in a call separate
   * from the one in getCategoriesAgent.
   */
  private BrazeParameterConverter getBrazeParameterConverter() {
    return new BrazeParameterConverter(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private BrazeManager getBrazeManager() {
    return new BrazeManager(Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method"), getBrazeParameterConverter());
  }

  @Override
  public void inject(TilesFragment tilesFragment) {
    injectTilesFragment(tilesFragment);
  }

  private TilesFragment injectTilesFragment(TilesFragment instance) {
    TilesFragment_MembersInjector.injectPresenter(instance, getTilesPresenter());
    TilesFragment_MembersInjector.injectBrazeManager(instance, getBrazeManager());
    TilesFragment_MembersInjector.injectConfigValues(instance, Preconditions.checkNotNull(applicationComponent.getConfigValues(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected here at once with NullPointerException.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public TilesComponent build() {
      // Throws IllegalStateException if applicationComponent() was never called, so build() can't
      // return a component without its source.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerTilesComponent(applicationComponent);
    }
  }
}
