/*
 * Exposes AddCameraViewModel_HiltModules.KeyModule.provide(), which returns true, as a Dagger
 * Factory<Boolean>. get() boxes that primitive into a Boolean, and create() always returns the one
 * shared instance.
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
public final class AddCameraViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AddCameraViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AddCameraViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first reached through create(). The JVM runs that class
     * initialization only once, so no lock is needed.
     */
    private static final AddCameraViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddCameraViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
