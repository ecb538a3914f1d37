/*
 * Supplies AnalyticsPreferences instances built from a Context: get resolves the Context provider
 * and passes the result to newInstance, which calls the constructor. Each get call constructs a
 * new AnalyticsPreferences; create just wraps the given provider in a new factory.
 */
package com.garneto.core.analytics;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsPreferences_Factory implements Factory<AnalyticsPreferences> {
  private final Provider<Context> contextProvider;

  public AnalyticsPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static AnalyticsPreferences_Factory create(Provider<Context> contextProvider) {
    return new AnalyticsPreferences_Factory(contextProvider);
  }

  /**
   * Static so a caller holding a Context can build preferences without a provider.
   */
  public static AnalyticsPreferences newInstance(Context context) {
    return new AnalyticsPreferences(context);
  }
}
