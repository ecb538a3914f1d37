/*
 * Supplies the boolean key-set entry for AdminVetadosViewModel as a Dagger Factory by delegating
 * to KeyModule.provide(). It holds no state, so one shared instance serves all callers.
 */
package com.garneto.feature.admin.impl;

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
    "nullness:initialization.field.uninitialized"
})
public final class AdminVetadosViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Boxes the primitive true into a Boolean to fit the Factory interface.
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdminVetadosViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdminVetadosViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is created when this holder class is first loaded, which happens on the first
  // create() call, and the JVM runs that initialization once.
  public static final class InstanceHolder {
    private static final AdminVetadosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdminVetadosViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
