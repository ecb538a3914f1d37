/*
 * Implements the DetectionUploadWorker assisted factory by forwarding each create call to a
 * DetectionUploadWorker_Factory, which holds the injected dependency providers. Both static
 * helpers wrap one new instance in an InstanceFactory, so every get on the returned provider
 * yields that same factory object.
 */
package com.garneto.app.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class DetectionUploadWorker_AssistedFactory_Impl implements DetectionUploadWorker_AssistedFactory {
  private final DetectionUploadWorker_Factory delegateFactory;

  public DetectionUploadWorker_AssistedFactory_Impl(DetectionUploadWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DetectionUploadWorker create(Context context, WorkerParameters parameters) {
    // Passes the two runtime arguments through; the delegate fetches the remaining dependencies
    // from its providers on each call.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<DetectionUploadWorker_AssistedFactory> create(
      DetectionUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DetectionUploadWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Same as create, but returns dagger.internal.Provider.
   */
  public static dagger.internal.Provider<DetectionUploadWorker_AssistedFactory> createFactoryProvider(
      DetectionUploadWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DetectionUploadWorker_AssistedFactory_Impl(delegateFactory));
  }
}
