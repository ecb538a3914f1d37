/*
 * Supplies a GeofenceDao to the Dagger graph. Each get() asks the database provider for an
 * AlefDatabase and passes it to DatabaseModule's provideGeofenceDao. create builds the factory,
 * and the static provideGeofenceDao lets the component call the module without one.
 * checkNotNullFromProvides throws if the module returns null, so callers never get a null DAO.
 */
package com.garneto.app.di;

import com.garneto.core.database.AlefDatabase;
import com.garneto.core.database.dao.GeofenceDao;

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
public final class DatabaseModule_ProvideGeofenceDaoFactory implements Factory<GeofenceDao> {
  private final Provider<AlefDatabase> databaseProvider;

  @Override
  public GeofenceDao get() {
    // Nothing is cached here; whether the same database instance returns depends on the provider
    // given.
    return provideGeofenceDao(databaseProvider.get());
  }

  public DatabaseModule_ProvideGeofenceDaoFactory(Provider<AlefDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideGeofenceDaoFactory create(
      Provider<AlefDatabase> databaseProvider) {
    return new DatabaseModule_ProvideGeofenceDaoFactory(databaseProvider);
  }

  public static GeofenceDao provideGeofenceDao(AlefDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideGeofenceDao(database));
  }
}
