/*
 * Supplies a ReporteDao to the Dagger graph. Every get() takes an AlefDatabase from its provider
 * and passes it to DatabaseModule's provideReporteDao. create builds the factory, while the static
 * provideReporteDao lets a caller holding a database skip it. checkNotNullFromProvides makes a
 * null from the module fail immediately instead of being injected.
 */
package com.garneto.app.di;

import com.garneto.core.database.AlefDatabase;
import com.garneto.core.database.dao.ReporteDao;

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
public final class DatabaseModule_ProvideReporteDaoFactory implements Factory<ReporteDao> {
  private final Provider<AlefDatabase> databaseProvider;

  @Override
  public ReporteDao get() {
    // Nothing is stored between calls; each get() goes back to the provider.
    return provideReporteDao(databaseProvider.get());
  }

  public DatabaseModule_ProvideReporteDaoFactory(Provider<AlefDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideReporteDaoFactory create(
      Provider<AlefDatabase> databaseProvider) {
    return new DatabaseModule_ProvideReporteDaoFactory(databaseProvider);
  }

  public static ReporteDao provideReporteDao(AlefDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideReporteDao(database));
  }
}
