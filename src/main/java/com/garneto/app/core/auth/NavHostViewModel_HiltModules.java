/*
 * Registers NavHostViewModel with Hilt in two parts. BindsModule adds the view model, keyed by its
 * class, to the ViewModel map inside the view model component. KeyModule adds the same class key,
 * mapped to true, to the key set in the activity-retained component. Both entries must use the
 * same class key, because the key set decides which classes the view model factory may create and
 * the map is what builds them.
 */
package com.garneto.app.core.auth;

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
    topLevelClass = NavHostViewModel.class
)
public final class NavHostViewModel_HiltModules {
  private NavHostViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NavHostViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NavHostViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NavHostViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
