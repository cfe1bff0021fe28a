/*
 * Supplies AppsFlyerConverter instances for dependency injection: the factory keeps a
 * DBCategoryDataSource provider and, on every get(), asks it for a data source and builds a new
 * converter around it.
 */
package com.oblera.scm.evrezo.tracking.appsFlyer;

import com.oblera.scm.evrezo.features.database.data.datasources.DBCategoryDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppsFlyerConverter_Factory implements Factory<AppsFlyerConverter> {
  private final Provider<DBCategoryDataSource> categoriesDataSourceProvider;

  public AppsFlyerConverter_Factory(Provider<DBCategoryDataSource> categoriesDataSourceProvider) {
    this.categoriesDataSourceProvider = categoriesDataSourceProvider;
  }

  @Override
  public AppsFlyerConverter get() {
    // Nothing is cached here, so each call yields a separate converter.
    return new AppsFlyerConverter(categoriesDataSourceProvider.get());
  }

  public static AppsFlyerConverter_Factory create(
      Provider<DBCategoryDataSource> categoriesDataSourceProvider) {
    return new AppsFlyerConverter_Factory(categoriesDataSourceProvider);
  }
}
