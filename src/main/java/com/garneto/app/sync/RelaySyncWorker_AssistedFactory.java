/*
 * Declares the factory contract for RelaySyncWorker: callers supply the Context and
 * WorkerParameters, and injection supplies the rest of the constructor arguments.
 */
package com.garneto.app.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface RelaySyncWorker_AssistedFactory extends WorkerAssistedFactory<RelaySyncWorker> {
  @Override
  @NonNull
  	RelaySyncWorker create(@NonNull Context context, @NonNull WorkerParameters workerParams);
}
