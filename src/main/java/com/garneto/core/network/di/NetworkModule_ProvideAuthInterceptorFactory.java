/*
 * Provides AuthInterceptor from a TokenStorage and a provider of AlefApiService, delegating to
 * NetworkModule.provideAuthInterceptor. A null result is rejected by checkNotNullFromProvides. The
 * interceptor can obtain the API service later through the provider, when it needs it.
 */
package com.garneto.core.network.di;

import com.garneto.core.network.api.AlefApiService;
import com.garneto.core.network.interceptor.AuthInterceptor;
import com.garneto.core.security.TokenStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideAuthInterceptorFactory implements Factory<AuthInterceptor> {
  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<AlefApiService> apiServiceProvider;

  public NetworkModule_ProvideAuthInterceptorFactory(Provider<TokenStorage> tokenStorageProvider,
      Provider<AlefApiService> apiServiceProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Only TokenStorage is resolved here. The AlefApiService provider is passed on unresolved
    // because that service is built from Retrofit, which uses the OkHttpClient that receives this
    // interceptor; resolving it now would form a dependency cycle.
    return provideAuthInterceptor(tokenStorageProvider.get(), apiServiceProvider);
  }

  public static NetworkModule_ProvideAuthInterceptorFactory create(
      Provider<TokenStorage> tokenStorageProvider,
      Provider<AlefApiService> apiServiceProvider) {
    return new NetworkModule_ProvideAuthInterceptorFactory(tokenStorageProvider, apiServiceProvider);
  }

  public static AuthInterceptor provideAuthInterceptor(TokenStorage tokenStorage,
      Provider<AlefApiService> apiServiceProvider) {
    AuthInterceptor interceptor = NetworkModule.INSTANCE.provideAuthInterceptor(tokenStorage, apiServiceProvider);
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }
}
