/*
 * Wraps QuietHoursViewModel_HiltModules.KeyModule.provide(), which returns true, as a
 * Factory<Boolean>. get() boxes the value, and create() returns the one shared factory held by
 * InstanceHolder.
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
public final class QuietHoursViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuietHoursViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuietHoursViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The JVM creates this object once, when InstanceHolder is first accessed through create(), so
     * every call returns it.
     */
    private static final QuietHoursViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuietHoursViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
