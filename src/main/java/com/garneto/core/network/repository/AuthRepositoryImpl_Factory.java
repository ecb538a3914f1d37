/*
 * Supplies AuthRepositoryImpl objects from five providers: the api service, token storage, session
 * storage, device id source and profile DAO. get() resolves each provider once per call, in field
 * order, and passes the results to newInstance, which calls the constructor in that same order.
 * The factory's only state is its final provider fields, set once by the constructor or through
 * create().
 */
package com.garneto.core.network.repository;

import com.garneto.core.database.dao.ProfileDao;
import com.garneto.core.network.api.AlefApiService;
import com.garneto.core.security.DeviceIdProvider;
import com.garneto.core.security.SessionStorage;
import com.garneto.core.security.TokenStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<AlefApiService> apiServiceProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  /**
   * The constructor only stores the providers and resolves none of them, so no dependency is
   * created until get() runs.
   */
  public AuthRepositoryImpl_Factory(Provider<AlefApiService> apiServiceProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider, Provider<DeviceIdProvider> deviceIdProvider,
      Provider<ProfileDao> profileDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.profileDaoProvider = profileDaoProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // A new repository is built on each call. Arguments are resolved left to right, so if one
    // provider throws, the providers after it are not asked and the repository constructor never
    // runs.
    return newInstance(apiServiceProvider.get(), tokenStorageProvider.get(), sessionStorageProvider.get(), deviceIdProvider.get(), profileDaoProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(Provider<AlefApiService> apiServiceProvider,
      Provider<TokenStorage> tokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider, Provider<DeviceIdProvider> deviceIdProvider,
      Provider<ProfileDao> profileDaoProvider) {
    return new AuthRepositoryImpl_Factory(apiServiceProvider, tokenStorageProvider, sessionStorageProvider, deviceIdProvider, profileDaoProvider);
  }

  /**
   * Both get() and callers that already hold concrete dependencies use this method. Its parameter
   * order fixes the order of the constructor arguments.
   */
  public static AuthRepositoryImpl newInstance(AlefApiService apiService, TokenStorage tokenStorage,
      SessionStorage sessionStorage, DeviceIdProvider deviceIdProvider, ProfileDao profileDao) {
    return new AuthRepositoryImpl(apiService, tokenStorage, sessionStorage, deviceIdProvider, profileDao);
  }
}
