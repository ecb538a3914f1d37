/*
 * Implements the RelaySyncWorker assisted factory by forwarding create to a
 * RelaySyncWorker_Factory that holds the injected dependency providers. Both static helpers build
 * one instance and wrap it in an InstanceFactory, so the returned provider always hands back that
 * single object.
 */
package com.garneto.app.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class RelaySyncWorker_AssistedFactory_Impl implements RelaySyncWorker_AssistedFactory {
  private final RelaySyncWorker_Factory delegateFactory;

  public RelaySyncWorker_AssistedFactory_Impl(RelaySyncWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RelaySyncWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<RelaySyncWorker_AssistedFactory> create(
      RelaySyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new RelaySyncWorker_AssistedFactory_Impl(delegateFactory));
  }

  /**
   * Identical to create except for the provider type it returns.
   */
  public static dagger.internal.Provider<RelaySyncWorker_AssistedFactory> createFactoryProvider(
      RelaySyncWorker_Factory delegateFactory) {
    return InstanceFactory.create(new RelaySyncWorker_AssistedFactory_Impl(delegateFactory));
  }
}
