/*
 * Hands out a BiometricDao taken from the AlefDatabase. get resolves the database provider, and
 * provideBiometricDao forwards that database to DatabaseModule.INSTANCE, which returns the DAO.
 * The factory stores just the provider reference set by the constructor or by create. The static
 * provideBiometricDao also lets a caller that already holds a database get the DAO without a
 * provider.
 */
package com.garneto.app.di;

import com.garneto.core.database.AlefDatabase;
import com.garneto.core.database.dao.BiometricDao;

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
public final class DatabaseModule_ProvideBiometricDaoFactory implements Factory<BiometricDao> {
  private final Provider<AlefDatabase> databaseProvider;

  @Override
  public BiometricDao get() {
    return provideBiometricDao(databaseProvider.get());
  }

  public DatabaseModule_ProvideBiometricDaoFactory(Provider<AlefDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideBiometricDaoFactory create(
      Provider<AlefDatabase> databaseProvider) {
    return new DatabaseModule_ProvideBiometricDaoFactory(databaseProvider);
  }

  public static BiometricDao provideBiometricDao(AlefDatabase database) {
    // A null DAO from the module makes this line throw a NullPointerException, so get never
    // returns null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideBiometricDao(database));
  }
}
