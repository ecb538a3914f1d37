/*
 * Forwards each CameraX recording event, cast to VideoRecordEvent, to the static
 * RecordingService.handleRecordEvent.
 */
package com.garneto.app.service;

import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;

public final class VideoRecordEventConsumer implements Consumer {
  @Override
  public final void accept(Object event) {
    RecordingService.handleRecordEvent((VideoRecordEvent)event);
  }
}
