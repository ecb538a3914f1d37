/*
 * Registers FamilySimilarityViewModel with Hilt in two modules that must use the same class key.
 * KeyModule, in the activity-retained component, puts the class in the key set of known view
 * models. BindsModule, in the view model component, binds the injected FamilySimilarityViewModel
 * into the map of ViewModel providers under that key.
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
    topLevelClass = FamilySimilarityViewModel.class
)
public final class FamilySimilarityViewModel_HiltModules {
  private FamilySimilarityViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FamilySimilarityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a presence marker, and the key carries the meaning.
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
    @LazyClassKey(FamilySimilarityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FamilySimilarityViewModel vm);
  }
}
