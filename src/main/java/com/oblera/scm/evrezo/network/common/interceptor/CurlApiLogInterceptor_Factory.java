/*
 * Supplies CurlApiLogInterceptor, which has no dependencies. create() returns a shared factory
 * that is created on first use, and every get() builds a new interceptor with the no-argument
 * constructor.
 */
package com.oblera.scm.evrezo.network.common.interceptor;

import dagger.internal.Provider;

public final class CurlApiLogInterceptor_Factory implements Provider {
  @Override
  public CurlApiLogInterceptor get() {
    return newInstance();
  }

  public static CurlApiLogInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurlApiLogInterceptor newInstance() {
    return new CurlApiLogInterceptor();
  }

  public static final class InstanceHolder {
    static final CurlApiLogInterceptor_Factory INSTANCE = new CurlApiLogInterceptor_Factory();

    private InstanceHolder() {}
  }
}
