/*
 * Builds the Picasso instance from PicassoModule. get() takes a Context and an OkHttpClient from
 * the two stored providers at call time. It passes them with the module to the static
 * providePicasso, which delegates to the module and throws NullPointerException if the result is
 * null.
 */
package com.oblera.scm.evrezo.di;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PicassoModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final PicassoModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public PicassoModule_ProvidePicassoFactory(
      PicassoModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Picasso get() {
    // Both providers are resolved on each get(), context first and then client, before the module
    // method runs.
    return providePicasso(module, contextProvider.get(), okHttpClientProvider.get());
  }

  public static PicassoModule_ProvidePicassoFactory create(
      PicassoModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new PicassoModule_ProvidePicassoFactory(module, contextProvider, okHttpClientProvider);
  }

  public static Picasso providePicasso(PicassoModule instance, Context context, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.providePicasso(context, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
