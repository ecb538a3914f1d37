/*
 * Registers AnalyticsViewModel with Hilt through two modules keyed by the AnalyticsViewModel
 * class. KeyModule, installed in the activity-retained component, places the class in the view
 * model key set. BindsModule, installed in the view model component, puts the built instance into
 * the ViewModel map under the same key.
 */
package com.garneto.feature.analytics.impl;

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
    topLevelClass = AnalyticsViewModel.class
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
public final class AnalyticsViewModel_HiltModules {
  private AnalyticsViewModel_HiltModules() {
  }

  @SuppressWarnings("RestrictedApi")
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; what matters is that the key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AnalyticsViewModel.class)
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
     * This method is abstract and has no body. Dagger passes the AnalyticsViewModel it builds
     * straight through as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AnalyticsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AnalyticsViewModel vm);
  }
}
