/*
 * Supplies AdminVetadoRepositoryImpl objects. get() resolves a TokenStorage, an OkHttpClient and a
 * Json from its three providers and passes them to newInstance, which calls the constructor.
 * create() builds the factory from the same three providers, and the factory holds nothing else.
 */
package com.garneto.core.network.repository;

import com.garneto.core.security.TokenStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdminVetadoRepositoryImpl_Factory implements Factory<AdminVetadoRepositoryImpl> {
  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Json> jsonProvider;

  public AdminVetadoRepositoryImpl_Factory(Provider<TokenStorage> tokenStorageProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Json> jsonProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public AdminVetadoRepositoryImpl get() {
    // Each call resolves all three providers again, so whether instances are shared depends on how
    // those providers are scoped. The argument order must match the constructor's: token storage,
    // client, json.
    return newInstance(tokenStorageProvider.get(), okHttpClientProvider.get(), jsonProvider.get());
  }

  public static AdminVetadoRepositoryImpl_Factory create(
      Provider<TokenStorage> tokenStorageProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Json> jsonProvider) {
    return new AdminVetadoRepositoryImpl_Factory(tokenStorageProvider, okHttpClientProvider, jsonProvider);
  }

  /**
   * Callers that already hold the three dependencies can build a repository here without any
   * providers.
   */
  public static AdminVetadoRepositoryImpl newInstance(TokenStorage tokenStorage,
      OkHttpClient okHttpClient, Json json) {
    return new AdminVetadoRepositoryImpl(tokenStorage, okHttpClient, json);
  }
}
