/*
 * Provides Retrofit by resolving the OkHttpClient and the Json instance and passing both to
 * NetworkModule.provideRetrofit, which must not return null. That Retrofit is what the
 * AlefApiService factory builds the API service from.
 */
package com.garneto.core.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Json> jsonProvider;

  public NetworkModule_ProvideRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Json> jsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(okHttpClientProvider.get(), jsonProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider, Provider<Json> jsonProvider) {
    return new NetworkModule_ProvideRetrofitFactory(okHttpClientProvider, jsonProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies; it still applies the null
   * check.
   */
  public static Retrofit provideRetrofit(OkHttpClient okHttpClient, Json json) {
    Retrofit retrofit = NetworkModule.INSTANCE.provideRetrofit(okHttpClient, json);
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
