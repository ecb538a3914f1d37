/*
 * Creates PreferencesManager objects from a single Context provider. create wraps the provider,
 * get resolves the Context, and newInstance passes that Context to the constructor. Each get call
 * builds a new PreferencesManager, so any sharing has to come from how the graph scopes this
 * binding.
 */
package com.garneto.app.data;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
    "cast"
})
public final class PreferencesManager_Factory implements Factory<PreferencesManager> {
  private final Provider<Context> contextProvider;

  @Override
  public PreferencesManager get() {
    // The Context is resolved at call time, not stored, so the factory holds only the provider.
    return newInstance(contextProvider.get());
  }

  public PreferencesManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PreferencesManager_Factory create(Provider<Context> contextProvider) {
    return new PreferencesManager_Factory(contextProvider);
  }

  public static PreferencesManager newInstance(Context context) {
    return new PreferencesManager(context);
  }
}
