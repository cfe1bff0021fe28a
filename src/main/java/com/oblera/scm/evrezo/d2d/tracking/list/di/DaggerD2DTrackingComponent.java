/*
 * Wires a D2DTrackingFragment with its dependencies using Dagger: a builder collects an
 * ApplicationComponent and a D2DTrackType, and inject() then builds a presenter and hands it, with
 * shared application objects, to the fragment. ApiV2 goes into D2DDataSource, which joins the
 * error response converter in D2DAgent; the DB category source goes into CategoriesAgent; both
 * agents and the track type then form D2DTrackingPresenter. None of the private getters caches its
 * result, so each inject call creates a new presenter, agents and data source. Picasso and config
 * values are whatever the application component returns at that moment.
 */
package com.oblera.scm.evrezo.d2d.tracking.list.di;

import com.oblera.scm.evrezo.d2d.data.D2DAgent;
import com.oblera.scm.evrezo.d2d.data.D2DDataSource;
import com.oblera.scm.evrezo.d2d.tracking.list.view.D2DTrackType;
import com.oblera.scm.evrezo.d2d.tracking.list.view.D2DTrackingFragment;
import com.oblera.scm.evrezo.d2d.tracking.list.view.D2DTrackingFragment_MembersInjector;
import com.oblera.scm.evrezo.d2d.tracking.list.view.D2DTrackingPresenter;
import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.database.data.CategoriesAgent;

import dagger.internal.Preconditions;

public final class DaggerD2DTrackingComponent implements D2DTrackingComponent {
  /**
   * Every dependency not built here is fetched from this component on each injection rather than
   * held locally.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Fixed at build time and passed to every presenter this component creates, so one component
   * instance only yields presenters for a single track type.
   */
  private final D2DTrackType trackType;

  private DaggerD2DTrackingComponent(ApplicationComponent applicationComponentParam,
      D2DTrackType trackTypeParam) {
    this.applicationComponent = applicationComponentParam;
    this.trackType = trackTypeParam;

  }

  public static D2DTrackingComponent.Builder builder() {
    return new Builder();
  }

  private D2DDataSource getD2DDataSource() {
    // checkNotNull throws NullPointerException with this message if the application component
    // returns null, so a missing ApiV2 fails at injection instead of later inside the data source.
    return new D2DDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  private D2DAgent getD2DAgent() {
    return new D2DAgent(getD2DDataSource(), Preconditions.checkNotNull(applicationComponent.getErrorResponseConverter(), "Cannot return null from a non-@Nullable component method"));
  }

  private CategoriesAgent getCategoriesAgent() {
    return new CategoriesAgent(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private D2DTrackingPresenter getD2DTrackingPresenter() {
    return new D2DTrackingPresenter(getD2DAgent(), getCategoriesAgent(), trackType);
  }

  @Override
  public void inject(D2DTrackingFragment fragment) {
    injectD2DTrackingFragment(fragment);
  }

  private D2DTrackingFragment injectD2DTrackingFragment(D2DTrackingFragment instance) {
    // The presenter is created inside this call, so injecting the same fragment twice builds a
    // second, separate presenter and agent chain.
    D2DTrackingFragment_MembersInjector.injectPresenter(instance, getD2DTrackingPresenter());
    D2DTrackingFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(applicationComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    D2DTrackingFragment_MembersInjector.injectConfigValues(instance, Preconditions.checkNotNull(applicationComponent.getConfigValues(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Builder implements D2DTrackingComponent.Builder {
    private ApplicationComponent applicationComponent;

    private D2DTrackType trackType;

    @Override
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public Builder trackType(D2DTrackType trackType) {
      this.trackType = Preconditions.checkNotNull(trackType);
      return this;
    }

    @Override
    public D2DTrackingComponent build() {
      // checkBuilderRequirement throws IllegalStateException when a setter was never called; the
      // setters already reject null, so build fails only on an omitted call.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      Preconditions.checkBuilderRequirement(trackType, D2DTrackType.class);
      return new DaggerD2DTrackingComponent(applicationComponent, trackType);
    }
  }
}
