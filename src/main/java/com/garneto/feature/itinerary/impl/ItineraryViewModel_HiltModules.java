/*
 * Registers ItineraryViewModel with Hilt in two modules that share one class key. KeyModule, in
 * the activity-retained component, lists the class in the key set of known view models.
 * BindsModule, in the view model component, binds the injected ItineraryViewModel as a ViewModel
 * under that key.
 */
package com.garneto.feature.itinerary.impl;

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
    topLevelClass = ItineraryViewModel.class
)
public final class ItineraryViewModel_HiltModules {
  private ItineraryViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ItineraryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Returns a fixed marker, because membership in the key set is what counts.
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
    @LazyClassKey(ItineraryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ItineraryViewModel vm);
  }
}
