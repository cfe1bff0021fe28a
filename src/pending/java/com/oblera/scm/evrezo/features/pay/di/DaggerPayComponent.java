/*
 * Builds and injects PayFragment's three dependencies from an ApplicationComponent: a presenter, a
 * tracking manager and the Picasso instance. The presenter is made from a basket agent and a pay
 * agent, each over its own data source wrapping the application's v2 API object, plus the error
 * factory. The manager is built from the application object and a category-based parameter
 * converter. Nothing is cached here, so each inject call creates new presenters, agents, data
 * sources and managers.
 */
package com.oblera.scm.evrezo.features.pay.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.basket.agent.BasketAgent;
import com.oblera.scm.evrezo.features.basket.data.BasketDataSource;
import com.oblera.scm.evrezo.features.pay.data.PayAgent;
import com.oblera.scm.evrezo.features.pay.data.PayDataSource;
import com.oblera.scm.evrezo.features.pay.view.PayPresenter;
import com.oblera.scm.evrezo.tracking.braze.BrazeManager;
import com.oblera.scm.evrezo.tracking.braze.BrazeParameterConverter;
import com.oblera.scm.evrezo.ui.fragment.PayFragment;
import com.oblera.scm.evrezo.ui.fragment.PayFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerPayComponent implements PayComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerPayComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private BasketDataSource getBasketDataSource() {
    // The basket and pay data sources each fetch getApiV2 separately; whether they share one API
    // object depends on what the application component returns.
    return new BasketDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  private BasketAgent getBasketAgent() {
    return new BasketAgent(getBasketDataSource());
  }

  private PayDataSource getPayDataSource() {
    return new PayDataSource(Preconditions.checkNotNull(applicationComponent.getApiV2(), "Cannot return null from a non-@Nullable component method"));
  }

  private PayAgent getPayAgent() {
    // The pay agent takes the error response converter, while the presenter below takes the error
    // factory; these are two separate bindings.
    return new PayAgent(getPayDataSource(), Preconditions.checkNotNull(applicationComponent.getErrorResponseConverter(), "Cannot return null from a non-@Nullable component method"));
  }

  private PayPresenter getPayPresenter() {
    return new PayPresenter(getBasketAgent(), getPayAgent(), Preconditions.checkNotNull(applicationComponent.errorFactory(), "Cannot return null from a non-@Nullable component method"));
  }

  private BrazeParameterConverter getBrazeParameterConverter() {
    return new BrazeParameterConverter(Preconditions.checkNotNull(applicationComponent.getDBCategoryDataSource(), "Cannot return null from a non-@Nullable component method"));
  }

  private BrazeManager getBrazeManager() {
    return new BrazeManager(Preconditions.checkNotNull(applicationComponent.application(), "Cannot return null from a non-@Nullable component method"), getBrazeParameterConverter());
  }

  @Override
  public void inject(PayFragment fragment) {
    injectPayFragment(fragment);
  }

  /**
   * Fields are set in order: presenter, then manager, then Picasso. A null Picasso throws
   * NullPointerException after the first two fields are already set.
   */
  private PayFragment injectPayFragment(PayFragment instance) {
    PayFragment_MembersInjector.injectPayPresenter(instance, getPayPresenter());
    PayFragment_MembersInjector.injectBrazeManager(instance, getBrazeManager());
    PayFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(applicationComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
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

    public PayComponent build() {
      // Throws IllegalStateException if applicationComponent was never supplied to this builder.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPayComponent(applicationComponent);
    }
  }
}
