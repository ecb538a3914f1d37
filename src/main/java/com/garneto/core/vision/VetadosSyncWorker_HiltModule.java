/*
 * Registers the worker's assisted factory in a singleton-wide map keyed by the worker's class
 * name, so a map-driven worker factory can find it by that name.
 */
package com.garneto.core.vision;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = VetadosSyncWorker.class
)
public interface VetadosSyncWorker_HiltModule {
  /**
   * The string key must equal the worker's fully qualified class name; otherwise lookup by class
   * name would miss this entry.
   */
  @Binds
  @IntoMap
  @StringKey("com.garneto.core.vision.VetadosSyncWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(VetadosSyncWorker_AssistedFactory factory);
}
