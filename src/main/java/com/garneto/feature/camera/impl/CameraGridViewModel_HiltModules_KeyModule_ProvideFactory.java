/*
 * Wraps CameraGridViewModel_HiltModules.KeyModule.provide as a Boolean Factory; get delegates to
 * the static provide, which always returns true.
 */
package com.garneto.feature.camera.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CameraGridViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Allocates nothing per call: create always returns the single INSTANCE held by InstanceHolder,
   * built once when that holder class is initialized.
   */
  public static CameraGridViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CameraGridViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final CameraGridViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CameraGridViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
