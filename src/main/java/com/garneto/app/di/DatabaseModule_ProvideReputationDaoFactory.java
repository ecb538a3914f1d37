/*
 * Produces a ReputationDao for injection. get() obtains an AlefDatabase from the provider on each
 * call and hands it to DatabaseModule.provideReputationDao. The component uses create to wrap a
 * provider, or calls the static provideReputationDao directly. Any null from the module becomes an
 * exception in checkNotNullFromProvides, so consumers always receive a DAO.
 */
package com.garneto.app.di;

import com.garneto.core.database.AlefDatabase;
import com.garneto.core.database.dao.ReputationDao;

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
public final class DatabaseModule_ProvideReputationDaoFactory implements Factory<ReputationDao> {
  private final Provider<AlefDatabase> databaseProvider;

  @Override
  public ReputationDao get() {
    // Caching, if any, belongs to the provider binding; this factory adds none.
    return provideReputationDao(databaseProvider.get());
  }

  public DatabaseModule_ProvideReputationDaoFactory(Provider<AlefDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideReputationDaoFactory create(
      Provider<AlefDatabase> databaseProvider) {
    return new DatabaseModule_ProvideReputationDaoFactory(databaseProvider);
  }

  public static ReputationDao provideReputationDao(AlefDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideReputationDao(database));
  }
}
