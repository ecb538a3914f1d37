/*
 * Supplies a PreferencesManager to the Dagger graph. Each get() takes a Context from the provider
 * and passes it to DatabaseModule.providePreferencesManager, returning whatever the module gives
 * for that call. create builds the factory around a provider, and the static method lets the
 * component skip it. checkNotNullFromProvides throws on a null result.
 */
package com.garneto.app.di;

import android.content.Context;

import com.garneto.app.data.PreferencesManager;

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
public final class DatabaseModule_ProvidePreferencesManagerFactory implements Factory<PreferencesManager> {
  private final Provider<Context> contextProvider;

  @Override
  public PreferencesManager get() {
    // The Context comes from the provider each time; this factory keeps no instance of its own.
    return providePreferencesManager(contextProvider.get());
  }

  public DatabaseModule_ProvidePreferencesManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DatabaseModule_ProvidePreferencesManagerFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvidePreferencesManagerFactory(contextProvider);
  }

  public static PreferencesManager providePreferencesManager(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePreferencesManager(context));
  }
}
