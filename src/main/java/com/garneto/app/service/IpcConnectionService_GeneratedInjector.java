/*
 * Entry point on the Service component. Hilt_IpcConnectionService casts its component to this
 * interface and calls injectIpcConnectionService to set the service's injected fields.
 */
package com.garneto.app.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(
    topLevelClass = IpcConnectionService.class
)
public interface IpcConnectionService_GeneratedInjector {
  void injectIpcConnectionService(IpcConnectionService ipcConnectionService);
}
