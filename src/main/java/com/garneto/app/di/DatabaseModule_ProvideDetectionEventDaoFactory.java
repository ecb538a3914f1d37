/*
 * Provides a DetectionEventDao by resolving the AlefDatabase provider and handing the database to
 * DatabaseModule.INSTANCE.provideDetectionEventDao. Because the provider is resolved on every get,
 * whether consumers share one database object, and through it one DAO, depends on how that
 * provider is scoped. The factory adds no caching of its own.
 */
package com.garneto.app.di;

import com.garneto.core.database.AlefDatabase;
import com.garneto.core.database.dao.DetectionEventDao;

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
public final class DatabaseModule_ProvideDetectionEventDaoFactory implements Factory<DetectionEventDao> {
  private final Provider<AlefDatabase> databaseProvider;

  @Override
  public DetectionEventDao get() {
    return provideDetectionEventDao(databaseProvider.get());
  }

  public DatabaseModule_ProvideDetectionEventDaoFactory(Provider<AlefDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideDetectionEventDaoFactory create(
      Provider<AlefDatabase> databaseProvider) {
    return new DatabaseModule_ProvideDetectionEventDaoFactory(databaseProvider);
  }

  public static DetectionEventDao provideDetectionEventDao(AlefDatabase database) {
    // checkNotNullFromProvides stops a null DAO with a NullPointerException, so get either returns
    // a DAO or throws.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDetectionEventDao(database));
  }
}
