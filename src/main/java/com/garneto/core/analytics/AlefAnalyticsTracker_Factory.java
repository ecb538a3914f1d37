/*
 * Supplies AlefAnalyticsTracker instances: get pulls an AnalyticsPreferences from its provider and
 * passes it to newInstance, which calls the tracker constructor. Nothing here caches the result,
 * so each get call constructs a new tracker.
 */
package com.garneto.core.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AlefAnalyticsTracker_Factory implements Factory<AlefAnalyticsTracker> {
  private final Provider<AnalyticsPreferences> preferencesProvider;

  public AlefAnalyticsTracker_Factory(Provider<AnalyticsPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AlefAnalyticsTracker get() {
    // The preferences are fetched per call, so each tracker gets whatever the provider returns at
    // that moment.
    return newInstance(preferencesProvider.get());
  }

  public static AlefAnalyticsTracker_Factory create(
      Provider<AnalyticsPreferences> preferencesProvider) {
    return new AlefAnalyticsTracker_Factory(preferencesProvider);
  }

  /**
   * Static so a caller that already holds preferences can build a tracker without any provider.
   */
  public static AlefAnalyticsTracker newInstance(AnalyticsPreferences preferences) {
    return new AlefAnalyticsTracker(preferences);
  }
}
