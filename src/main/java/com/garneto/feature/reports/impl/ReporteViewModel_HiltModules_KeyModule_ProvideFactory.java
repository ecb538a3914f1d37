/*
 * Exposes KeyModule's constant true as a Factory<Boolean> for the ReporteViewModel key set entry.
 * Because the factory carries no state, create hands back one instance held in InstanceHolder,
 * which is built when that class is first accessed. get boxes the value from provide, which
 * delegates to KeyModule.provide.
 */
package com.garneto.feature.reports.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReporteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReporteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReporteViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final ReporteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReporteViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
