/*
 * Supplies RelayRepositoryImpl objects. get() resolves an api service, a token storage and a
 * device id source from three providers and passes them to newInstance, which calls the
 * constructor with them in that order. The factory holds only the providers given to its
 * constructor or to create(), so it keeps no state between calls.
 */
package com.garneto.core.network.repository;

import com.garneto.core.network.api.AlefApiService;
import com.garneto.core.security.DeviceIdProvider;
import com.garneto.core.security.TokenStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RelayRepositoryImpl_Factory implements Factory<RelayRepositoryImpl> {
  private final Provider<AlefApiService> apiServiceProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  public RelayRepositoryImpl_Factory(Provider<AlefApiService> apiServiceProvider,
      Provider<TokenStorage> tokenStorageProvider, Provider<DeviceIdProvider> deviceIdProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public RelayRepositoryImpl get() {
    // Every call resolves all three providers again and returns a separate repository. Any caching
    // belongs to the providers, not to this factory.
    return newInstance(apiServiceProvider.get(), tokenStorageProvider.get(), deviceIdProvider.get());
  }

  public static RelayRepositoryImpl_Factory create(Provider<AlefApiService> apiServiceProvider,
      Provider<TokenStorage> tokenStorageProvider, Provider<DeviceIdProvider> deviceIdProvider) {
    return new RelayRepositoryImpl_Factory(apiServiceProvider, tokenStorageProvider, deviceIdProvider);
  }

  /**
   * Parameter order here must match the RelayRepositoryImpl constructor: api service, token
   * storage, device id source.
   */
  public static RelayRepositoryImpl newInstance(AlefApiService apiService,
      TokenStorage tokenStorage, DeviceIdProvider deviceIdProvider) {
    return new RelayRepositoryImpl(apiService, tokenStorage, deviceIdProvider);
  }
}
