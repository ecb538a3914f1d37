/*
 * Implements the worker's assisted factory by forwarding each create call to
 * VetadosSyncWorker_Factory. That factory combines the two runtime arguments with dependencies
 * taken from the graph. The two static methods wrap one new implementation in an InstanceFactory,
 * so the provider returns that same object every time.
 */
package com.garneto.core.vision;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class VetadosSyncWorker_AssistedFactory_Impl implements VetadosSyncWorker_AssistedFactory {
  private final VetadosSyncWorker_Factory delegateFactory;

  public VetadosSyncWorker_AssistedFactory_Impl(VetadosSyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public VetadosSyncWorker create(Context context, WorkerParameters parameters) {
    // Forwards the call: delegateFactory supplies the graph dependencies and returns a new worker.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<VetadosSyncWorker_AssistedFactory> create(
      VetadosSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new VetadosSyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Does the same as create above, but returns the dagger.internal.Provider type instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<VetadosSyncWorker_AssistedFactory> createFactoryProvider(
      VetadosSyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new VetadosSyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
