/*
 * Supplies DBRegionDataSource to the graph by reading a DBProvider from its provider and handing
 * it to ApplicationModule.provideDBRegionDataSource, which wraps it in a new data source. The
 * dependency is resolved only inside get(), and a null result becomes a NullPointerException.
 */
package com.oblera.scm.evrezo.di;

import com.oblera.scm.evrezo.features.database.data.datasources.DBProvider;
import com.oblera.scm.evrezo.features.database.data.datasources.DBRegionDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDBRegionDataSourceFactory implements Factory<DBRegionDataSource> {
  private final ApplicationModule module;

  private final Provider<DBProvider> dbProvider;

  public ApplicationModule_ProvideDBRegionDataSourceFactory(ApplicationModule module,
      Provider<DBProvider> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DBRegionDataSource get() {
    // Each call fetches the DBProvider again and asks the module for another data source; nothing
    // is cached in this class.
    return provideDBRegionDataSource(module, dbProvider.get());
  }

  public static ApplicationModule_ProvideDBRegionDataSourceFactory create(ApplicationModule module,
      Provider<DBProvider> dbProvider) {
    return new ApplicationModule_ProvideDBRegionDataSourceFactory(module, dbProvider);
  }

  public static DBRegionDataSource provideDBRegionDataSource(ApplicationModule module,
      DBProvider dbProvider) {
    // Throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.provideDBRegionDataSource(dbProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
