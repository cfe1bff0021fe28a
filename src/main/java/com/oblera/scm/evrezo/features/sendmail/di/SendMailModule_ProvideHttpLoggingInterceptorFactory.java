package com.oblera.scm.evrezo.features.sendmail.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the send-mail client's logging interceptor by asking SendMailModule on every get() (Dagger output for
 * {@link SendMailModule#provideHttpLoggingInterceptor}, which DaggerSendMailComponent calls).
 */
public final class SendMailModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final SendMailModule module;

  public SendMailModule_ProvideHttpLoggingInterceptorFactory(SendMailModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor(module);
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor(SendMailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
