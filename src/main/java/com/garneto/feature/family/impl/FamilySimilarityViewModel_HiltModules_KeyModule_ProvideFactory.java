/*
 * Exposes FamilySimilarityViewModel_HiltModules.KeyModule.provide() as a Dagger Factory of
 * Boolean, so the key-set entry can be requested like any other binding. The factory has no state,
 * so create() hands out one shared instance.
 */
package com.garneto.feature.family.impl;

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
public final class FamilySimilarityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FamilySimilarityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FamilySimilarityViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class defers creating INSTANCE until create() first touches it, and class
  // initialization makes that creation happen once.
  public static final class InstanceHolder {
    private static final FamilySimilarityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilySimilarityViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
