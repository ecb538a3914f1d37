/*
 * Supplies the boolean key-set entry for NavHostViewModel by delegating to KeyModule.provide,
 * which returns true. create returns one shared factory held in InstanceHolder. The JVM
 * initializes that static field once, under its class-initialization lock, the first time create
 * touches the holder.
 */
package com.garneto.app.core.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NavHostViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NavHostViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NavHostViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final NavHostViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NavHostViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
