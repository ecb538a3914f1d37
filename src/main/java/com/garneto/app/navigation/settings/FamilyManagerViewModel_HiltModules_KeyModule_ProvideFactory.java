/*
 * Presents FamilyManagerViewModel_HiltModules.KeyModule.provide(), which returns true, as a Dagger
 * Factory<Boolean>. get() and the static provide() give the same value, and create() reuses one
 * shared factory.
 */
package com.garneto.app.navigation.settings;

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
    "cast"
})
public final class FamilyManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FamilyManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FamilyManagerViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Initialized by the JVM once, when InstanceHolder is first used, so every create() call
     * returns this object.
     */
    private static final FamilyManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilyManagerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
