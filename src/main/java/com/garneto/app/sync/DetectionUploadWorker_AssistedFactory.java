/*
 * Declares the factory contract Hilt's worker factory calls to build a DetectionUploadWorker from
 * the runtime Context and WorkerParameters; injection supplies the other dependencies.
 */
package com.garneto.app.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DetectionUploadWorker_AssistedFactory extends WorkerAssistedFactory<DetectionUploadWorker> {
  @Override
  @NonNull
  	DetectionUploadWorker create(@NonNull Context context,
      @NonNull WorkerParameters workerParams);
}
