/*
 * Declares the factory contract that WorkManager integration uses to build VetadosSyncWorker from
 * the runtime Context and WorkerParameters.
 */
package com.garneto.core.vision;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface VetadosSyncWorker_AssistedFactory extends WorkerAssistedFactory<VetadosSyncWorker> {
  /**
   * Both arguments come from WorkManager when the work runs; the remaining dependencies are filled
   * in by the implementing class.
   */
  @Override
  @NonNull
  VetadosSyncWorker create(@NonNull Context context, @NonNull WorkerParameters parameters);
}
