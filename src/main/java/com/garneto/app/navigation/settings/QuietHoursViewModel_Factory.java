/*
 * Builds a QuietHoursViewModel from a PreferencesManager. The factory keeps one Provider and
 * resolves it on every get(), so each call constructs a new ViewModel. Callers that already hold a
 * PreferencesManager can use newInstance instead.
 */
package com.garneto.app.navigation.settings;

import com.garneto.app.data.PreferencesManager;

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
public final class QuietHoursViewModel_Factory implements Factory<QuietHoursViewModel> {
  private final Provider<PreferencesManager> preferencesManagerProvider;

  @Override
  public QuietHoursViewModel get() {
    // The provider is called on every get() rather than once at construction. A null provider
    // passed to the constructor fails here with a NullPointerException.
    return newInstance(preferencesManagerProvider.get());
  }

  public QuietHoursViewModel_Factory(Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static QuietHoursViewModel_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new QuietHoursViewModel_Factory(preferencesManagerProvider);
  }

  public static QuietHoursViewModel newInstance(PreferencesManager preferencesManager) {
    return new QuietHoursViewModel(preferencesManager);
  }
}
