/*
 * Hands out a FaceCaptureDao built from the AlefDatabase. get resolves the database provider, and
 * provideFaceCaptureDao passes the database to DatabaseModule.INSTANCE, which returns the DAO. The
 * factory holds only the provider set at construction, so each get call goes through the module
 * method again with whatever database the provider yields.
 */
package com.garneto.app.di;

import com.garneto.core.database.AlefDatabase;
import com.garneto.core.database.dao.FaceCaptureDao;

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
public final class DatabaseModule_ProvideFaceCaptureDaoFactory implements Factory<FaceCaptureDao> {
  private final Provider<AlefDatabase> databaseProvider;

  @Override
  public FaceCaptureDao get() {
    return provideFaceCaptureDao(databaseProvider.get());
  }

  public DatabaseModule_ProvideFaceCaptureDaoFactory(Provider<AlefDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideFaceCaptureDaoFactory create(
      Provider<AlefDatabase> databaseProvider) {
    return new DatabaseModule_ProvideFaceCaptureDaoFactory(databaseProvider);
  }

  public static FaceCaptureDao provideFaceCaptureDao(AlefDatabase database) {
    // If the module returns null, this line throws a NullPointerException rather than returning a
    // null DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFaceCaptureDao(database));
  }
}
