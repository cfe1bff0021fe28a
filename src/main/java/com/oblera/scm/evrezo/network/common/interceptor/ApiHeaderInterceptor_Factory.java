/*
 * Builds an ApiHeaderInterceptor from a MockServerDetector provider, using javax.inject.Provider.
 * Each get() fetches the detector and constructs a new interceptor.
 */
package com.oblera.scm.evrezo.network.common.interceptor;

import app.config2.MockServerDetector;

import javax.inject.Provider;

public final class ApiHeaderInterceptor_Factory implements Provider {
  private final Provider environmentConfigProvider;

  private ApiHeaderInterceptor_Factory(Provider environmentConfigProvider) {
    this.environmentConfigProvider = environmentConfigProvider;
  }

  public static ApiHeaderInterceptor_Factory create(Provider environmentConfigProvider) {
    return new ApiHeaderInterceptor_Factory(environmentConfigProvider);
  }

  public static ApiHeaderInterceptor newInstance(MockServerDetector environmentConfig) {
    return new ApiHeaderInterceptor(environmentConfig);
  }

  @Override
  public ApiHeaderInterceptor get() {
    // The raw provider's result is cast to MockServerDetector here, so a mismatched provider is
    // only caught at this call.
    return newInstance((MockServerDetector) environmentConfigProvider.get());
  }
}
