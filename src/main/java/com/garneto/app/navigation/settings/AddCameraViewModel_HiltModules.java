/*
 * Registers AddCameraViewModel with Hilt in two places. BindsModule puts the ViewModel into the
 * ViewModel map of ViewModelComponent, keyed by its class. KeyModule adds the same class key, with
 * the value true, to the key set in ActivityRetainedComponent.
 */
package com.garneto.app.navigation.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = AddCameraViewModel.class
)
public final class AddCameraViewModel_HiltModules {
  private AddCameraViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddCameraViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddCameraViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddCameraViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
