/*
 * Supplies BrazeParameterConverter instances for dependency injection by holding a
 * DBCategoryDataSource provider; create() wraps a provider in a new factory, and each get() pulls
 * a data source from that provider and constructs a new converter with it.
 */
package com.oblera.scm.evrezo.tracking.braze;

import com.oblera.scm.evrezo.features.database.data.datasources.DBCategoryDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrazeParameterConverter_Factory implements Factory<BrazeParameterConverter> {
  private final Provider<DBCategoryDataSource> categoriesDataSourceProvider;

  public BrazeParameterConverter_Factory(
      Provider<DBCategoryDataSource> categoriesDataSourceProvider) {
    this.categoriesDataSourceProvider = categoriesDataSourceProvider;
  }

  @Override
  public BrazeParameterConverter get() {
    // A new converter is built on every call.
    return new BrazeParameterConverter(categoriesDataSourceProvider.get());
  }

  public static BrazeParameterConverter_Factory create(
      Provider<DBCategoryDataSource> categoriesDataSourceProvider) {
    return new BrazeParameterConverter_Factory(categoriesDataSourceProvider);
  }
}
