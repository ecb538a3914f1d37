/*
 * Declares the singleton-level entry point whose injectAlefApp method fills the injected fields of
 * an AlefApp object.
 */
package com.garneto.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AlefApp.class
)
@InstallIn({SingletonComponent.class})
@GeneratedEntryPoint
public interface AlefApp_GeneratedInjector {
  void injectAlefApp(AlefApp alefApp);
}
