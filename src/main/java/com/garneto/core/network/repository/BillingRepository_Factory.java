/*
 * Supplies BillingRepository objects. get() resolves the api service, token storage and device id
 * source from the providers held in final fields and passes them to newInstance, which calls the
 * constructor. create() is a static shorthand for the constructor and takes the same three
 * providers in the same order.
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
public final class BillingRepository_Factory implements Factory<BillingRepository> {
  private final Provider<AlefApiService> apiProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  public BillingRepository_Factory(Provider<AlefApiService> apiProvider,
      Provider<TokenStorage> tokenStorageProvider, Provider<DeviceIdProvider> deviceIdProvider) {
    this.apiProvider = apiProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public BillingRepository get() {
    // Arguments are resolved left to right. If the token storage provider fails, the device id
    // provider is never asked and no repository is built.
    return newInstance(apiProvider.get(), tokenStorageProvider.get(), deviceIdProvider.get());
  }

  public static BillingRepository_Factory create(Provider<AlefApiService> apiProvider,
      Provider<TokenStorage> tokenStorageProvider, Provider<DeviceIdProvider> deviceIdProvider) {
    return new BillingRepository_Factory(apiProvider, tokenStorageProvider, deviceIdProvider);
  }

  public static BillingRepository newInstance(AlefApiService api, TokenStorage tokenStorage,
      DeviceIdProvider deviceIdProvider) {
    return new BillingRepository(api, tokenStorage, deviceIdProvider);
  }
}
