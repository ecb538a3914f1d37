/*
 * Base class for RecordingService that lazily creates a service-scoped component and uses it to
 * inject the service during onCreate. The flow is componentManager to generatedComponent, then a
 * cast to RecordingService_GeneratedInjector, which sets tokenStorage. The manager is built once
 * and reused for every later generatedComponent call.
 */
package com.garneto.app.service;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RecordingService extends Service implements GeneratedComponentManagerHolder {
  /**
   * Read without a lock first. volatile makes that read see a manager published by another thread.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable hook that componentManager calls only while holding the lock, and only while no
   * manager exists yet.
   */
  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @CallSuper
  public void onCreate() {
    // Runs before super.onCreate so that injected fields are set before any onCreate work.
    inject();
    super.onCreate();
  }

  public void inject() {
    if (!injected) {
      // Marked done before the injector runs, so a second inject call is a no-op even if the first
      // one threw.
      injected = true;
      ((RecordingService_GeneratedInjector) generatedComponent()).injectRecordingService(UnsafeCasts.<RecordingService>unsafeCast(this));
    }
  }
}
