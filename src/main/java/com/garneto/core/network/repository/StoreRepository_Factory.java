/*
 * Supplies StoreRepository objects built from an OkHttpClient and a kotlinx Json instance. get()
 * resolves both providers and passes them to newInstance, which calls the constructor; create()
 * builds the factory from the two providers.
 */
package com.garneto.core.network.repository;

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
public final class StoreRepository_Factory implements Factory<StoreRepository> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Json> jsonProvider;

  public StoreRepository_Factory(Provider<OkHttpClient> httpClientProvider,
      Provider<Json> jsonProvider) {
    this.httpClientProvider = httpClientProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public StoreRepository get() {
    // No token storage or api service is involved: the repository receives only the HTTP client
    // and the Json instance, and the client is resolved first.
    return newInstance(httpClientProvider.get(), jsonProvider.get());
  }

  public static StoreRepository_Factory create(Provider<OkHttpClient> httpClientProvider,
      Provider<Json> jsonProvider) {
    return new StoreRepository_Factory(httpClientProvider, jsonProvider);
  }

  public static StoreRepository newInstance(OkHttpClient httpClient, Json json) {
    return new StoreRepository(httpClient, json);
  }
}
