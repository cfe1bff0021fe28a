package com.oblera.scm.evrezo.network.common.interceptor;

import app.config2.MockServerDetector;

import javax.inject.Provider;

/**
 * Builds a new TestEvrezoBasicAuthInterceptor per get() from the environment provider. create()
 * performs no lookup, so a wrong provider is only noticed at get().
 */
public final class TestEvrezoBasicAuthInterceptor_Factory implements Provider {
  private final Provider environmentConfigProvider;

  private TestEvrezoBasicAuthInterceptor_Factory(Provider environmentConfigProvider) {
    this.environmentConfigProvider = environmentConfigProvider;
  }

  public static TestEvrezoBasicAuthInterceptor_Factory create(
      Provider environmentConfigProvider) {
    return new TestEvrezoBasicAuthInterceptor_Factory(environmentConfigProvider);
  }

  public static TestEvrezoBasicAuthInterceptor newInstance(MockServerDetector environmentConfig) {
    return new TestEvrezoBasicAuthInterceptor(environmentConfig);
  }

  @Override
  public TestEvrezoBasicAuthInterceptor get() {
    return newInstance((MockServerDetector) environmentConfigProvider.get());
  }
}
