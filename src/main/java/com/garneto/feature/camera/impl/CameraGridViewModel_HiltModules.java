/*
 * Makes CameraGridViewModel obtainable through Hilt's view-model lookup using two modules under
 * one class key. KeyModule places the key, with the value true, in a map held by the
 * activity-retained component. BindsModule, in the view-model component, maps the same key to the
 * CameraGridViewModel instance the graph creates.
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
 * Hilt modules for binding and providing @HiltViewModel CameraGridViewModel
 */
@OriginatingElement(
    topLevelClass = CameraGridViewModel.class
)
public final class CameraGridViewModel_HiltModules {
  private CameraGridViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Static, so the method can be called without an instance of the module, whose constructor is
     * private.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CameraGridViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @InstallIn(ViewModelComponent.class)
  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CameraGridViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CameraGridViewModel viewModel);
  }
}
