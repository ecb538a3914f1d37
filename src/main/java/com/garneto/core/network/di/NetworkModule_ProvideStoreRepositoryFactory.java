/*
 * Provides StoreRepository straight from an OkHttpClient and a Json instance rather than from
 * Retrofit, delegating to NetworkModule.provideStoreRepository and rejecting a null result. It
 * shares its client with Retrofit, so requests made by the repository pass through the same
 * interceptors.
 */
package com.garneto.core.network.di;

import com.garneto.core.network.repository.StoreRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideStoreRepositoryFactory implements Factory<StoreRepository> {
  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<Json> jsonProvider;

  public NetworkModule_ProvideStoreRepositoryFactory(Provider<OkHttpClient> httpClientProvider,
      Provider<Json> jsonProvider) {
    this.httpClientProvider = httpClientProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public StoreRepository get() {
    return provideStoreRepository(httpClientProvider.get(), jsonProvider.get());
  }

  public static NetworkModule_ProvideStoreRepositoryFactory create(
      Provider<OkHttpClient> httpClientProvider, Provider<Json> jsonProvider) {
    return new NetworkModule_ProvideStoreRepositoryFactory(httpClientProvider, jsonProvider);
  }

  /**
   * Static entry point for callers that already hold the client and Json; each call asks the
   * module for a repository again.
   */
  public static StoreRepository provideStoreRepository(OkHttpClient httpClient, Json json) {
    StoreRepository repository = NetworkModule.INSTANCE.provideStoreRepository(httpClient, json);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
