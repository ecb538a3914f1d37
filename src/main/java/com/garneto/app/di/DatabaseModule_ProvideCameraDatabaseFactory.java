/*
 * Builds the CameraDatabase from a Context: get resolves the Context provider and calls
 * DatabaseModule.INSTANCE.provideCameraDatabase with it. This binding is separate from the
 * AlefDatabase one, and the camera DAO factory takes its database from a Provider<CameraDatabase>.
 * Each get call invokes the module method again, so reuse of one database object depends on the
 * module or on the graph's scoping.
 */
package com.garneto.app.di;

import android.content.Context;

import com.garneto.core.database.CameraDatabase;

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
public final class DatabaseModule_ProvideCameraDatabaseFactory implements Factory<CameraDatabase> {
  private final Provider<Context> contextProvider;

  @Override
  public CameraDatabase get() {
    return provideCameraDatabase(contextProvider.get());
  }

  public DatabaseModule_ProvideCameraDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DatabaseModule_ProvideCameraDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideCameraDatabaseFactory(contextProvider);
  }

  public static CameraDatabase provideCameraDatabase(Context context) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCameraDatabase(context));
  }
}
