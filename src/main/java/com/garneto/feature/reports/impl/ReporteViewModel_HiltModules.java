/*
 * Registers ReporteViewModel with Hilt's view model support through two nested modules that share
 * one lazy class key. BindsModule, in the view model component, maps that key to ReporteViewModel
 * as a ViewModel. KeyModule, in the activity-retained component, maps the same key to true in the
 * key set. @OriginatingElement ties the holder back to ReporteViewModel.
 */
package com.garneto.feature.reports.impl;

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

@OriginatingElement(
    topLevelClass = ReporteViewModel.class
)
public final class ReporteViewModel_HiltModules {
  private ReporteViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReporteViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ReporteViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReporteViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
