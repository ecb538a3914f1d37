/*
 * Registers the RelaySyncWorker assisted factory in the singleton component's string-keyed map of
 * worker factories.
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
 * Binding module that wires RelaySyncWorker into Hilt's HiltWorkerFactory registry.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = RelaySyncWorker.class
)
public interface RelaySyncWorker_HiltModule {
  /**
   * The string key is the worker's fully qualified class name; moving or renaming the class
   * requires updating it.
   */
  @Binds
  @IntoMap
  @StringKey("com.garneto.app.sync.RelaySyncWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(RelaySyncWorker_AssistedFactory factory);
}
