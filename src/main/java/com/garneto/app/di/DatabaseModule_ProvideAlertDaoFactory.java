/*
 * Produces an AlertDao by resolving the AlefDatabase provider on each get and asking
 * DatabaseModule.INSTANCE.provideAlertDao for the DAO belonging to that database. The database is
 * fetched only when get runs, so constructing the factory touches no database. NavHostViewModel's
 * factory takes a Provider<AlertDao>, which this class can satisfy.
 */
package com.garneto.app.di;

import com.garneto.core.database.AlefDatabase;
import com.garneto.core.database.dao.AlertDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DatabaseModule_ProvideAlertDaoFactory implements Factory<AlertDao> {
  private final Provider<AlefDatabase> databaseProvider;

  @Override
  public AlertDao get() {
    return provideAlertDao(databaseProvider.get());
  }

  public DatabaseModule_ProvideAlertDaoFactory(Provider<AlefDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideAlertDaoFactory create(Provider<AlefDatabase> databaseProvider) {
    return new DatabaseModule_ProvideAlertDaoFactory(databaseProvider);
  }

  public static AlertDao provideAlertDao(AlefDatabase database) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, rather
    // than passing the null on to whoever injected the DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAlertDao(database));
  }
}
