/*
 * Supplies the ProfileDatabase that the ProfileDao factory draws from. Each get() asks the
 * provider for a Context and passes it to DatabaseModule.provideProfileDatabase. This factory does
 * not cache, so the module or the provider's binding decides whether one database is shared.
 * create and the static method are the two ways the component reaches the module.
 */
package com.garneto.app.di;

import android.content.Context;

import com.garneto.core.database.ProfileDatabase;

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
public final class DatabaseModule_ProvideProfileDatabaseFactory implements Factory<ProfileDatabase> {
  private final Provider<Context> contextProvider;

  @Override
  public ProfileDatabase get() {
    return provideProfileDatabase(contextProvider.get());
  }

  public DatabaseModule_ProvideProfileDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DatabaseModule_ProvideProfileDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideProfileDatabaseFactory(contextProvider);
  }

  public static ProfileDatabase provideProfileDatabase(Context context) {
    // checkNotNullFromProvides throws here if the module returns null.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideProfileDatabase(context));
  }
}
