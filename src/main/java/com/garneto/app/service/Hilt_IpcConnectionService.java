/*
 * Base class for IpcConnectionService that creates a service-scoped component lazily and injects
 * the service from it in onCreate. componentManager builds the ServiceComponentManager at most
 * once. generatedComponent asks that manager for the component. inject casts the component to
 * IpcConnectionService_GeneratedInjector, which fills tokenStorage before super.onCreate runs.
 */
package com.garneto.app.service;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_IpcConnectionService extends Service implements GeneratedComponentManagerHolder {
  /**
   * volatile plus the double-checked lock below ensure a single manager per service instance, even
   * when several threads call componentManager.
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
   * Not final, so a subclass can supply a different manager. componentManager calls it at most
   * once per instance.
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
    // Injection comes before super.onCreate, so injected fields are already set when onCreate
    // logic runs.
    inject();
    super.onCreate();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so if injection throws, later calls to inject
      // will not retry it.
      injected = true;
      ((IpcConnectionService_GeneratedInjector) generatedComponent()).injectIpcConnectionService(UnsafeCasts.<IpcConnectionService>unsafeCast(this));
    }
  }
}
