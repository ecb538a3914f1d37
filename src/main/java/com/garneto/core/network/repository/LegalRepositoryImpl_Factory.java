/*
 * Supplies LegalRepositoryImpl objects from one AlefApiService provider. get() resolves that
 * provider on every call and passes the service to newInstance, which runs the constructor;
 * create() is the static way to build the factory.
 */
package com.garneto.core.network.repository;

import com.garneto.core.network.api.AlefApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LegalRepositoryImpl_Factory implements Factory<LegalRepositoryImpl> {
  private final Provider<AlefApiService> apiServiceProvider;

  public LegalRepositoryImpl_Factory(Provider<AlefApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public LegalRepositoryImpl get() {
    return newInstance(apiServiceProvider.get());
  }

  public static LegalRepositoryImpl_Factory create(Provider<AlefApiService> apiServiceProvider) {
    return new LegalRepositoryImpl_Factory(apiServiceProvider);
  }

  /**
   * Callers that hold a concrete AlefApiService can build a repository here directly, without
   * going through the provider.
   */
  public static LegalRepositoryImpl newInstance(AlefApiService apiService) {
    return new LegalRepositoryImpl(apiService);
  }
}
