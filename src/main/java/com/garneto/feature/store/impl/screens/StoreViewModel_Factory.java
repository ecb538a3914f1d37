/*
 * Dagger factory that builds StoreViewModel by pulling a StoreRepository from its provider on each
 * get call, so every call yields a new view model. create wraps a provider, and newInstance lets
 * callers that already hold a repository skip the provider.
 */
package com.garneto.feature.store.impl.screens;

import com.garneto.core.network.repository.StoreRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StoreViewModel_Factory implements Factory<StoreViewModel> {
  private final Provider<StoreRepository> storeRepositoryProvider;

  public StoreViewModel_Factory(Provider<StoreRepository> storeRepositoryProvider) {
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  @Override
  public StoreViewModel get() {
    return newInstance(storeRepositoryProvider.get());
  }

  public static StoreViewModel_Factory create(Provider<StoreRepository> storeRepositoryProvider) {
    return new StoreViewModel_Factory(storeRepositoryProvider);
  }

  public static StoreViewModel newInstance(StoreRepository storeRepository) {
    return new StoreViewModel(storeRepository);
  }
}
