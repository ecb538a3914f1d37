/*
 * Builds AlefWebSocketClient objects for the Dagger graph. create stores a TokenStorage provider
 * and an OkHttpClient provider. Each get pulls one value from each provider and passes both to
 * newInstance, which only runs the constructor. The ScopeMetadata value records the binding as
 * javax.inject.Singleton, so the component is responsible for keeping a single client.
 */
package com.garneto.core.network.ws;

import com.garneto.core.security.TokenStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AlefWebSocketClient_Factory implements Factory<AlefWebSocketClient> {
  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AlefWebSocketClient_Factory(Provider<TokenStorage> tokenStorageProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AlefWebSocketClient get() {
    // Resolves both providers on every call, in constructor order: token storage first, then the
    // HTTP client.
    return newInstance(tokenStorageProvider.get(), okHttpClientProvider.get());
  }

  public static AlefWebSocketClient_Factory create(Provider<TokenStorage> tokenStorageProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AlefWebSocketClient_Factory(tokenStorageProvider, okHttpClientProvider);
  }

  /**
   * Static path that bypasses providers, for callers that already hold both dependencies.
   */
  public static AlefWebSocketClient newInstance(TokenStorage tokenStorage,
      OkHttpClient okHttpClient) {
    return new AlefWebSocketClient(tokenStorage, okHttpClient);
  }
}
