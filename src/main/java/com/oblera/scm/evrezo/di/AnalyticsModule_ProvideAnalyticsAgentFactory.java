/*
 * Adapts AnalyticsModule.provideAnalyticsAgent to Dagger's Factory interface. Each get call takes
 * a fresh Application from the provider and passes it, with the module, to the static helper. The
 * helper calls the module and rejects a null result. Nothing is cached here, so get builds a new
 * agent each time unless the caller adds single-instance handling around this factory.
 */
package com.oblera.scm.evrezo.di;

import android.app.Application;

import com.oblera.hungary.analytics.AnalyticsAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsAgentFactory implements Factory<AnalyticsAgent> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvideAnalyticsAgentFactory(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AnalyticsAgent get() {
    return provideAnalyticsAgent(module, applicationProvider.get());
  }

  public static AnalyticsModule_ProvideAnalyticsAgentFactory create(AnalyticsModule module,
      Provider<Application> applicationProvider) {
    return new AnalyticsModule_ProvideAnalyticsAgentFactory(module, applicationProvider);
  }

  public static AnalyticsAgent provideAnalyticsAgent(AnalyticsModule instance,
      Application application) {
    // If the module method returns null, this throws a NullPointerException with the given
    // message, so null never reaches anything that depends on the agent.
    return Preconditions.checkNotNull(instance.provideAnalyticsAgent(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
