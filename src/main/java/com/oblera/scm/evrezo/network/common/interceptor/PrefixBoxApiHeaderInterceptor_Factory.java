/*
 * Constructs PrefixBoxApiHeaderInterceptor from a MockServerDetector provider passed in as
 * environmentConfig. create() stores the javax.inject provider, and each get() builds a new
 * interceptor from a fresh lookup.
 */
package com.oblera.scm.evrezo.network.common.interceptor;

import app.config2.MockServerDetector;

import javax.inject.Provider;

public final class PrefixBoxApiHeaderInterceptor_Factory implements Provider {
  private final Provider environmentConfigProvider;

  /**
   * The constructor is private, so instances come only through create().
   */
  private PrefixBoxApiHeaderInterceptor_Factory(Provider environmentConfigProvider) {
    this.environmentConfigProvider = environmentConfigProvider;
  }

  public static PrefixBoxApiHeaderInterceptor_Factory create(
      Provider environmentConfigProvider) {
    return new PrefixBoxApiHeaderInterceptor_Factory(environmentConfigProvider);
  }

  public static PrefixBoxApiHeaderInterceptor newInstance(MockServerDetector environmentConfig) {
    return new PrefixBoxApiHeaderInterceptor(environmentConfig);
  }

  @Override
  public PrefixBoxApiHeaderInterceptor get() {
    // The cast to MockServerDetector happens at this lookup, so a provider of another type fails
    // here and not in create().
    return newInstance((MockServerDetector) environmentConfigProvider.get());
  }
}
