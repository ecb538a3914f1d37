/*
 * Entry point on the singleton component. Hilt_BootReceiver casts that component to this type and
 * calls injectBootReceiver to fill the receiver's injected members.
 */
package com.garneto.app.receiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = BootReceiver.class
)
public interface BootReceiver_GeneratedInjector {
  void injectBootReceiver(BootReceiver bootReceiver);
}
