/*
 * Wraps ItineraryViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of Boolean, so the
 * key-set entry can be injected like other bindings. The factory holds no state, so create()
 * returns one shared instance.
 */
package com.garneto.feature.itinerary.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
})
public final class ItineraryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ItineraryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ItineraryViewModel_HiltModules.KeyModule.provide();
  }

  // Holds the single instance, which is built on the first use of create(); class initialization
  // guarantees it is built only once.
  public static final class InstanceHolder {
    private static final ItineraryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ItineraryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
