/*
 * Registers AdminViewModel with Hilt's view model lookup using two modules keyed by the
 * AdminViewModel class. KeyModule, in the activity-retained component, adds the class to the key
 * set. BindsModule, in the view model component, maps the same key to the instance Dagger builds.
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
    topLevelClass = AdminViewModel.class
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
public final class AdminViewModel_HiltModules {
  private AdminViewModel_HiltModules() {
  }

  @SuppressWarnings("RestrictedApi")
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AdminViewModel.class)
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

    @Binds
    @IntoMap
    @LazyClassKey(AdminViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AdminViewModel vm);
  }
}
