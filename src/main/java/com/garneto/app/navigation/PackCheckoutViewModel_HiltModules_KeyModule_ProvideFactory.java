/*
 * Hands out the boolean from PackCheckoutViewModel_HiltModules.KeyModule.provide() through
 * Dagger's Factory interface. The instance method get() and the static provide() both reach that
 * same method, and create() returns one shared factory object.
 */
package com.garneto.app.navigation;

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
public final class PackCheckoutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PackCheckoutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The JVM initializes InstanceHolder once, on the first call here. Every caller therefore
    // receives the same stateless factory without any lock or null check.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PackCheckoutViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final PackCheckoutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PackCheckoutViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
