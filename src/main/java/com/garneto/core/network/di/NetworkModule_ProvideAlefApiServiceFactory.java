/*
 * Provides AlefApiService from a Retrofit instance: get() resolves Retrofit from its provider and
 * passes it to NetworkModule.provideAlefApiService. Each call goes back to the module, and a null
 * result throws through checkNotNullFromProvides because the binding is declared non-null. Its
 * Retrofit comes from the client that carries AuthInterceptor, which itself takes a provider of
 * this service.
 */
package com.garneto.core.network.di;

import com.garneto.core.network.api.AlefApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideAlefApiServiceFactory implements Factory<AlefApiService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAlefApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AlefApiService get() {
    return provideAlefApiService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAlefApiServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAlefApiServiceFactory(retrofitProvider);
  }

  public static AlefApiService provideAlefApiService(Retrofit retrofit) {
    AlefApiService service = NetworkModule.INSTANCE.provideAlefApiService(retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
