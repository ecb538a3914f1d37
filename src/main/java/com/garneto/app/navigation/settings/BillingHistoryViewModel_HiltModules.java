/*
 * Connects BillingHistoryViewModel to Hilt's ViewModel lookup. BindsModule contributes the
 * ViewModel itself to the map inside ViewModelComponent. KeyModule contributes only its class key,
 * with the value true, to the key set in ActivityRetainedComponent; Hilt checks that set to decide
 * whether it builds a requested ViewModel class itself.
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
    topLevelClass = BillingHistoryViewModel.class
)
public final class BillingHistoryViewModel_HiltModules {
  private BillingHistoryViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BillingHistoryViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BillingHistoryViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BillingHistoryViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
