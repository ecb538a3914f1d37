/*
 * Supplies a ProfileDao to the Dagger graph. Unlike the AlefDatabase factories beside it, it draws
 * on a ProfileDatabase provider. Each get() passes that database to
 * DatabaseModule.provideProfileDao. create wraps a provider, and the static provideProfileDao can
 * be called directly. A null from the module throws in checkNotNullFromProvides.
 */
package com.garneto.app.di;

import com.garneto.core.database.ProfileDatabase;
import com.garneto.core.database.dao.ProfileDao;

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
public final class DatabaseModule_ProvideProfileDaoFactory implements Factory<ProfileDao> {
  private final Provider<ProfileDatabase> databaseProvider;

  @Override
  public ProfileDao get() {
    // Asks the provider on every call, so reuse depends on how that provider is bound.
    return provideProfileDao(databaseProvider.get());
  }

  public DatabaseModule_ProvideProfileDaoFactory(Provider<ProfileDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideProfileDaoFactory create(
      Provider<ProfileDatabase> databaseProvider) {
    return new DatabaseModule_ProvideProfileDaoFactory(databaseProvider);
  }

  public static ProfileDao provideProfileDao(ProfileDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideProfileDao(database));
  }
}
