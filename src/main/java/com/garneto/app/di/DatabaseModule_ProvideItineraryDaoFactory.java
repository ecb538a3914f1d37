/*
 * Produces an ItineraryDao for injection. get() pulls an AlefDatabase from its provider on each
 * call and passes it to DatabaseModule's provideItineraryDao. The component can use create to
 * obtain the factory, or the static provideItineraryDao to call the module directly.
 * checkNotNullFromProvides turns a null from the module into an exception.
 */
package com.garneto.app.di;

import com.garneto.core.database.AlefDatabase;
import com.garneto.core.database.dao.ItineraryDao;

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
public final class DatabaseModule_ProvideItineraryDaoFactory implements Factory<ItineraryDao> {
  private final Provider<AlefDatabase> databaseProvider;

  @Override
  public ItineraryDao get() {
    // Any reuse of the database instance comes from the provider passed in, not from this factory.
    return provideItineraryDao(databaseProvider.get());
  }

  public DatabaseModule_ProvideItineraryDaoFactory(Provider<AlefDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideItineraryDaoFactory create(
      Provider<AlefDatabase> databaseProvider) {
    return new DatabaseModule_ProvideItineraryDaoFactory(databaseProvider);
  }

  public static ItineraryDao provideItineraryDao(AlefDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideItineraryDao(database));
  }
}
