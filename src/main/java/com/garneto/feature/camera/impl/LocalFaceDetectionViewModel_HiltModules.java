/*
 * Registers LocalFaceDetectionViewModel with Hilt using its class as the key in two maps.
 * KeyModule, installed in the activity-retained component, adds a true entry to the set of keys
 * that mark Hilt view models. BindsModule, installed in the view-model component, binds the same
 * key to the LocalFaceDetectionViewModel built from its four injected dependencies.
 */
package com.garneto.feature.camera.impl;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules for binding and providing @HiltViewModel LocalFaceDetectionViewModel
 */
@OriginatingElement(
    topLevelClass = LocalFaceDetectionViewModel.class
)
public final class LocalFaceDetectionViewModel_HiltModules {
  private LocalFaceDetectionViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LocalFaceDetectionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  /**
   * Abstract because its only method is a Binds declaration with no body.
   */
  @InstallIn(ViewModelComponent.class)
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LocalFaceDetectionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(LocalFaceDetectionViewModel viewModel);
  }
}
