/*
 * Fills AlefApp's six injected fields from providers. The constructor or create stores the
 * providers. injectMembers then calls get() on each one in this order: token storage, detection
 * persistence, WebSocket client, sync client, API service, worker factory. Each value goes to a
 * static setter that assigns the field directly. The setters can also be called on their own, and
 * each @InjectedFieldSignature names the field its setter writes.
 */
package com.garneto.app;

import androidx.hilt.work.HiltWorkerFactory;

import com.garneto.app.service.DetectionPersistenceService;
import com.garneto.core.network.api.AlefApiService;
import com.garneto.core.network.ws.AlefWebSocketClient;
import com.garneto.core.security.TokenStorage;
import com.garneto.core.vision.VetadoSyncWsClient;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AlefApp_MembersInjector implements MembersInjector<AlefApp> {
  /**
   * Providers are only asked for values when injectMembers runs, so each binding's scope decides
   * whether repeated injections receive the same object.
   */
  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<DetectionPersistenceService> detectionPersistenceServiceProvider;

  private final Provider<AlefWebSocketClient> webSocketClientProvider;

  private final Provider<VetadoSyncWsClient> vetadoSyncWsClientProvider;

  private final Provider<AlefApiService> alefApiServiceProvider;

  private final Provider<HiltWorkerFactory> hiltWorkerFactoryProvider;

  /**
   * Providers are stored unchecked; a null provider only fails, with a NullPointerException, when
   * injectMembers calls get() on it.
   */
  public AlefApp_MembersInjector(Provider<TokenStorage> tokenStorageProvider,
      Provider<DetectionPersistenceService> detectionPersistenceServiceProvider,
      Provider<AlefWebSocketClient> webSocketClientProvider,
      Provider<VetadoSyncWsClient> vetadoSyncWsClientProvider,
      Provider<AlefApiService> alefApiServiceProvider,
      Provider<HiltWorkerFactory> hiltWorkerFactoryProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
    this.detectionPersistenceServiceProvider = detectionPersistenceServiceProvider;
    this.webSocketClientProvider = webSocketClientProvider;
    this.vetadoSyncWsClientProvider = vetadoSyncWsClientProvider;
    this.alefApiServiceProvider = alefApiServiceProvider;
    this.hiltWorkerFactoryProvider = hiltWorkerFactoryProvider;
  }

  /**
   * Same as calling the constructor, but typed as MembersInjector<AlefApp>.
   */
  public static MembersInjector<AlefApp> create(Provider<TokenStorage> tokenStorageProvider,
      Provider<DetectionPersistenceService> detectionPersistenceServiceProvider,
      Provider<AlefWebSocketClient> webSocketClientProvider,
      Provider<VetadoSyncWsClient> vetadoSyncWsClientProvider,
      Provider<AlefApiService> alefApiServiceProvider,
      Provider<HiltWorkerFactory> hiltWorkerFactoryProvider) {
    return new AlefApp_MembersInjector(tokenStorageProvider, detectionPersistenceServiceProvider, webSocketClientProvider, vetadoSyncWsClientProvider, alefApiServiceProvider, hiltWorkerFactoryProvider);
  }

  @Override
  public void injectMembers(AlefApp instance) {
    injectTokenStorage(instance, tokenStorageProvider.get());
    injectDetectionPersistenceService(instance, detectionPersistenceServiceProvider.get());
    injectWebSocketClient(instance, webSocketClientProvider.get());
    injectVetadoSyncWsClient(instance, vetadoSyncWsClientProvider.get());
    injectAlefApiService(instance, alefApiServiceProvider.get());
    injectHiltWorkerFactory(instance, hiltWorkerFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so that AlefApp field must be accessible from this package; the
   * argument, null included, is stored as given.
   */
  @InjectedFieldSignature("com.garneto.app.AlefApp.alefApiService")
  public static void injectAlefApiService(AlefApp instance, AlefApiService alefApiService) {
    instance.alefApiService = alefApiService;
  }

  @InjectedFieldSignature("com.garneto.app.AlefApp.detectionPersistenceService")
  public static void injectDetectionPersistenceService(AlefApp instance,
      DetectionPersistenceService detectionPersistenceService) {
    instance.detectionPersistenceService = detectionPersistenceService;
  }

  @InjectedFieldSignature("com.garneto.app.AlefApp.hiltWorkerFactory")
  public static void injectHiltWorkerFactory(AlefApp instance,
      HiltWorkerFactory hiltWorkerFactory) {
    instance.hiltWorkerFactory = hiltWorkerFactory;
  }

  @InjectedFieldSignature("com.garneto.app.AlefApp.tokenStorage")
  public static void injectTokenStorage(AlefApp instance, TokenStorage tokenStorage) {
    instance.tokenStorage = tokenStorage;
  }

  @InjectedFieldSignature("com.garneto.app.AlefApp.vetadoSyncWsClient")
  public static void injectVetadoSyncWsClient(AlefApp instance,
      VetadoSyncWsClient vetadoSyncWsClient) {
    instance.vetadoSyncWsClient = vetadoSyncWsClient;
  }

  @InjectedFieldSignature("com.garneto.app.AlefApp.webSocketClient")
  public static void injectWebSocketClient(AlefApp instance, AlefWebSocketClient webSocketClient) {
    instance.webSocketClient = webSocketClient;
  }
}
