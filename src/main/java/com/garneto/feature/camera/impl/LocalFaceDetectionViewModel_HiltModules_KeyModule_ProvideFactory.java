/*
 * Exposes the KeyModule marker of LocalFaceDetectionViewModel_HiltModules as a Factory of Boolean;
 * get and the static provide both end in KeyModule.provide, so the result is always true.
 */
package com.garneto.feature.camera.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalFaceDetectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocalFaceDetectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocalFaceDetectionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, when create first touches this holder class.
   */
  public static final class InstanceHolder {
    private static final LocalFaceDetectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocalFaceDetectionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
