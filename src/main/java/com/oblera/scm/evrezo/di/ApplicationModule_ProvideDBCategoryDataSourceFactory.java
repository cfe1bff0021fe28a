/*
 * Supplies DBCategoryDataSource to the graph by reading a DBProvider from its provider and passing
 * it to ApplicationModule.provideDBCategoryDataSource, which wraps it in a new data source. A null
 * result is rejected with a NullPointerException instead of being injected.
 */
package com.oblera.scm.evrezo.di;

import com.oblera.scm.evrezo.features.database.data.datasources.DBCategoryDataSource;
import com.oblera.scm.evrezo.features.database.data.datasources.DBProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDBCategoryDataSourceFactory implements Factory<DBCategoryDataSource> {
  private final ApplicationModule module;

  private final Provider<DBProvider> dbProvider;

  public ApplicationModule_ProvideDBCategoryDataSourceFactory(ApplicationModule module,
      Provider<DBProvider> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DBCategoryDataSource get() {
    // The DBProvider is fetched only now, on each get(), not when the factory is constructed.
    return provideDBCategoryDataSource(module, dbProvider.get());
  }

  public static ApplicationModule_ProvideDBCategoryDataSourceFactory create(
      ApplicationModule module, Provider<DBProvider> dbProvider) {
    return new ApplicationModule_ProvideDBCategoryDataSourceFactory(module, dbProvider);
  }

  public static DBCategoryDataSource provideDBCategoryDataSource(ApplicationModule module,
      DBProvider dbProvider) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideDBCategoryDataSource(dbProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
