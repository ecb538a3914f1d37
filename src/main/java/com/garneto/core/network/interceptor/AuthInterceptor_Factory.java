/*
 * Builds AuthInterceptor objects. get() reads a TokenStorage from its provider on each call and
 * passes it to newInstance together with the AlefApiService provider, which is not resolved.
 * newInstance is the one place that calls the interceptor constructor, and create() wraps a pair
 * of providers in a new factory.
 */
package com.garneto.core.network.interceptor;

import com.garneto.core.network.api.AlefApiService;
import com.garneto.core.security.TokenStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<AlefApiService> apiServiceProvider;

  public AuthInterceptor_Factory(Provider<TokenStorage> tokenStorageProvider,
      Provider<AlefApiService> apiServiceProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Only the token storage is resolved here. The api service provider is passed on as it is, so
    // building an interceptor never obtains an AlefApiService; the interceptor gets one only if it
    // calls get() on that provider.
    return newInstance(tokenStorageProvider.get(), apiServiceProvider);
  }

  public static AuthInterceptor_Factory create(Provider<TokenStorage> tokenStorageProvider,
      Provider<AlefApiService> apiServiceProvider) {
    return new AuthInterceptor_Factory(tokenStorageProvider, apiServiceProvider);
  }

  public static AuthInterceptor newInstance(TokenStorage tokenStorage,
      Provider<AlefApiService> apiServiceProvider) {
    return new AuthInterceptor(tokenStorage, apiServiceProvider);
  }
}
