/*
 * Registers AdminVetadosViewModel with Hilt through two modules keyed by the same class. KeyModule
 * is installed in the activity-retained component and adds the class to the view model key set.
 * BindsModule is installed in the view model component and maps that key to the instance Dagger
 * builds.
 */
package com.garneto.feature.admin.impl;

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
    topLevelClass = AdminVetadosViewModel.class
)
@SuppressWarnings({
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized",
    "nullness:argument",
    "nullness:return",
    "unchecked",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AdminVetadosViewModel_HiltModules {
  private AdminVetadosViewModel_HiltModules() {
  }

  @SuppressWarnings("RestrictedApi")
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean carries no data and is always true. Only the presence of the key in the key set
     * matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AdminVetadosViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must be the same class as in KeyModule so that both entries refer to one view model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AdminVetadosViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AdminVetadosViewModel vm);
  }
}
