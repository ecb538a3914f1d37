/*
 * Registers the DetectionUploadWorker assisted factory in the singleton component's string-keyed
 * map of worker factories.
 */
package com.garneto.app.sync;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Binding module that wires DetectionUploadWorker into Hilt's HiltWorkerFactory registry.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = DetectionUploadWorker.class
)
public interface DetectionUploadWorker_HiltModule {
  /**
   * The key is the worker's fully qualified class name, so moving or renaming the worker means
   * changing this string too.
   */
  @Binds
  @IntoMap
  @StringKey("com.garneto.app.sync.DetectionUploadWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DetectionUploadWorker_AssistedFactory factory);
}
