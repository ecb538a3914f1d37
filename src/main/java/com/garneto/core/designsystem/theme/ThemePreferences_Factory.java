/*
 * Builds a new ThemePreferences on every get() from a Context taken from the injected provider;
 * this class keeps no instance between calls. create wraps a provider in a factory, and
 * newInstance builds directly from a Context that is already resolved.
 */
package com.garneto.core.designsystem.theme;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ThemePreferences_Factory implements Factory<ThemePreferences> {
  private final Provider<Context> contextProvider;

  public ThemePreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ThemePreferences get() {
    return newInstance(contextProvider.get());
  }

  public static ThemePreferences_Factory create(Provider<Context> contextProvider) {
    return new ThemePreferences_Factory(contextProvider);
  }

  public static ThemePreferences newInstance(Context context) {
    return new ThemePreferences(context);
  }
}
