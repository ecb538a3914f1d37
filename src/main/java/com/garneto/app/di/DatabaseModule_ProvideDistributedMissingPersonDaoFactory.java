/*
 * Supplies the DistributedMissingPersonDao from the AlefDatabase. get resolves the database
 * provider and passes it to the static provideDistributedMissingPersonDao, which asks
 * DatabaseModule.INSTANCE for the DAO. The constructor and create only store the provider, so
 * nothing is resolved until get runs. Like the other AlefDatabase DAO factories here, it depends
 * on a single database provider and on no other binding.
 */
package com.garneto.app.di;

import com.garneto.core.database.AlefDatabase;
import com.garneto.core.database.dao.DistributedMissingPersonDao;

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
public final class DatabaseModule_ProvideDistributedMissingPersonDaoFactory implements Factory<DistributedMissingPersonDao> {
  private final Provider<AlefDatabase> databaseProvider;

  @Override
  public DistributedMissingPersonDao get() {
    return provideDistributedMissingPersonDao(databaseProvider.get());
  }

  public DatabaseModule_ProvideDistributedMissingPersonDaoFactory(
      Provider<AlefDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideDistributedMissingPersonDaoFactory create(
      Provider<AlefDatabase> databaseProvider) {
    return new DatabaseModule_ProvideDistributedMissingPersonDaoFactory(databaseProvider);
  }

  public static DistributedMissingPersonDao provideDistributedMissingPersonDao(
      AlefDatabase database) {
    // A null from the module becomes an immediate NullPointerException, so injection never
    // delivers a null DAO to its consumers.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDistributedMissingPersonDao(database));
  }
}
