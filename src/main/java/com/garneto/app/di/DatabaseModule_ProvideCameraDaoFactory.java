/*
 * Supplies the CameraDao from the CameraDatabase rather than the AlefDatabase, so it works through
 * a different database object than the other DAO factories here. get resolves the CameraDatabase
 * provider and passes the result to DatabaseModule.INSTANCE.provideCameraDao. The provider type
 * must stay CameraDatabase, because that is the type the module method accepts.
 */
package com.garneto.app.di;

import com.garneto.core.database.CameraDatabase;
import com.garneto.core.database.dao.CameraDao;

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
public final class DatabaseModule_ProvideCameraDaoFactory implements Factory<CameraDao> {
  private final Provider<CameraDatabase> databaseProvider;

  @Override
  public CameraDao get() {
    return provideCameraDao(databaseProvider.get());
  }

  public DatabaseModule_ProvideCameraDaoFactory(Provider<CameraDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideCameraDaoFactory create(
      Provider<CameraDatabase> databaseProvider) {
    return new DatabaseModule_ProvideCameraDaoFactory(databaseProvider);
  }

  public static CameraDao provideCameraDao(CameraDatabase database) {
    // The module's result is null-checked, and a null DAO ends in a NullPointerException instead
    // of being injected.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCameraDao(database));
  }
}
