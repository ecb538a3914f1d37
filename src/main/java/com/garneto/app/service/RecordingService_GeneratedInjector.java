/*
 * Entry point on the Service component. Hilt_RecordingService casts its component to this
 * interface and calls injectRecordingService to populate the service.
 */
package com.garneto.app.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(
    topLevelClass = RecordingService.class
)
public interface RecordingService_GeneratedInjector {
  void injectRecordingService(RecordingService recordingService);
}
