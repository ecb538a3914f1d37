/*
 * Exposes DeviceSharingViewModel_HiltModules.KeyModule.provide as a Factory; get simply delegates
 * to it, so every call yields true.
 */
package com.garneto.feature.auth.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceSharingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DeviceSharingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DeviceSharingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is set when this holder class is first initialized, on the first create call, and
   * class initialization runs once, so all callers share one factory object.
   */
  public static final class InstanceHolder {
    private static final DeviceSharingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DeviceSharingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
