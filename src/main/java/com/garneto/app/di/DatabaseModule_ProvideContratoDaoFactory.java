/*
 * Supplies the ContratoDao, another dependency of NavHostViewModel, by resolving the AlefDatabase
 * provider and calling DatabaseModule.INSTANCE.provideContratoDao with the database. Lookup is
 * deferred to get, so the database provider is not touched when the factory is created through
 * create or the constructor.
 */
package com.garneto.app.di;

import com.garneto.core.database.AlefDatabase;
import com.garneto.core.database.dao.ContratoDao;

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
public final class DatabaseModule_ProvideContratoDaoFactory implements Factory<ContratoDao> {
  private final Provider<AlefDatabase> databaseProvider;

  @Override
  public ContratoDao get() {
    return provideContratoDao(databaseProvider.get());
  }

  public DatabaseModule_ProvideContratoDaoFactory(Provider<AlefDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideContratoDaoFactory create(
      Provider<AlefDatabase> databaseProvider) {
    return new DatabaseModule_ProvideContratoDaoFactory(databaseProvider);
  }

  public static ContratoDao provideContratoDao(AlefDatabase database) {
    // Throws a NullPointerException if the module hands back null, so a ContratoDao from this
    // factory is never null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideContratoDao(database));
  }
}
