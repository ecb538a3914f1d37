/*
 * Declares DeviceSharingViewModel to Hilt through two modules keyed by the same class. KeyModule
 * contributes a true entry to the key set held by the activity-retained component. BindsModule, in
 * the view-model component, binds that key to the DeviceSharingViewModel instance the graph builds
 * with its own dependencies.
 */
package com.garneto.feature.auth.impl;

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
 * Hilt modules for binding and providing @HiltViewModel DeviceSharingViewModel
 */
@OriginatingElement(
    topLevelClass = DeviceSharingViewModel.class
)
public final class DeviceSharingViewModel_HiltModules {
  private DeviceSharingViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DeviceSharingViewModel.class)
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

    /**
     * Binds only aliases the argument as a ViewModel, so the method has no body and the class
     * stays abstract.
     */
    @Binds
    @IntoMap
    @LazyClassKey(DeviceSharingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DeviceSharingViewModel viewModel);
  }
}
