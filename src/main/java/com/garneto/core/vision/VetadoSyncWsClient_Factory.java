/*
 * Builds VetadoSyncWsClient objects from three dependencies: token storage, an OkHttpClient and a
 * VetadoMatcher. create captures the three providers, get resolves each one in constructor order
 * and forwards the values to newInstance, and newInstance only calls the constructor. The
 * ScopeMetadata is empty, so this binding is unscoped.
 */
package com.garneto.core.vision;

import com.garneto.core.security.TokenStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VetadoSyncWsClient_Factory implements Factory<VetadoSyncWsClient> {
  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<VetadoMatcher> vetadoMatcherProvider;

  public VetadoSyncWsClient_Factory(Provider<TokenStorage> tokenStorageProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<VetadoMatcher> vetadoMatcherProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.vetadoMatcherProvider = vetadoMatcherProvider;
  }

  @Override
  public VetadoSyncWsClient get() {
    // All three providers are queried on every call, so any provider that is unscoped hands this
    // client its own fresh instance.
    return newInstance(tokenStorageProvider.get(), okHttpClientProvider.get(), vetadoMatcherProvider.get());
  }

  public static VetadoSyncWsClient_Factory create(Provider<TokenStorage> tokenStorageProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<VetadoMatcher> vetadoMatcherProvider) {
    return new VetadoSyncWsClient_Factory(tokenStorageProvider, okHttpClientProvider, vetadoMatcherProvider);
  }

  /**
   * Lets callers that already hold a token store, HTTP client and matcher build the client
   * directly, without going through providers.
   */
  public static VetadoSyncWsClient newInstance(TokenStorage tokenStorage,
      OkHttpClient okHttpClient, VetadoMatcher vetadoMatcher) {
    return new VetadoSyncWsClient(tokenStorage, okHttpClient, vetadoMatcher);
  }
}
