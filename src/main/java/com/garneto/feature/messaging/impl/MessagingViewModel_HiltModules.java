/*
 * Registers MessagingViewModel for Hilt's view model lookup. BindsModule, installed in the view
 * model component, adds the class to the ViewModel map under a lazy class key. KeyModule,
 * installed in the activity-retained component, adds true under the same key to the key set that
 * lists which classes can be injected. Both entries must carry the same key.
 */
package com.garneto.feature.messaging.impl;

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
    topLevelClass = MessagingViewModel.class
)
public final class MessagingViewModel_HiltModules {
  private MessagingViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MessagingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MessagingViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MessagingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
