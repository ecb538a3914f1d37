/*
 * Registers TimelineViewModel with Hilt through two modules keyed by the same class. KeyModule, in
 * the activity-retained component, adds the class to the key set of available view models.
 * BindsModule, in the view model component, binds the injected TimelineViewModel as a ViewModel
 * under that key.
 */
package com.garneto.feature.family.impl;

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
    topLevelClass = TimelineViewModel.class
)
public final class TimelineViewModel_HiltModules {
  private TimelineViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TimelineViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only presence in the key set matters, and the boolean itself carries no choice.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TimelineViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TimelineViewModel vm);
  }
}
