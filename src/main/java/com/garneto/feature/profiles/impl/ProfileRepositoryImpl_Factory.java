/*
 * Builds ProfileRepositoryImpl instances from a ProfileDao provider and a TokenStorage provider.
 * The providers are stored once at construction. Every get reads one value from each provider, in
 * that order, and calls newInstance, which invokes the constructor. The factory caches nothing, so
 * each get returns a new repository.
 */
package com.garneto.feature.profiles.impl;

import com.garneto.core.database.dao.ProfileDao;
import com.garneto.core.security.TokenStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileRepositoryImpl_Factory implements Factory<ProfileRepositoryImpl> {
  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  public ProfileRepositoryImpl_Factory(Provider<ProfileDao> profileDaoProvider,
      Provider<TokenStorage> tokenStorageProvider) {
    this.profileDaoProvider = profileDaoProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public ProfileRepositoryImpl get() {
    // Dependencies are resolved only when get runs, not when the factory is created.
    return newInstance(profileDaoProvider.get(), tokenStorageProvider.get());
  }

  public static ProfileRepositoryImpl_Factory create(Provider<ProfileDao> profileDaoProvider,
      Provider<TokenStorage> tokenStorageProvider) {
    return new ProfileRepositoryImpl_Factory(profileDaoProvider, tokenStorageProvider);
  }

  public static ProfileRepositoryImpl newInstance(ProfileDao profileDao,
      TokenStorage tokenStorage) {
    return new ProfileRepositoryImpl(profileDao, tokenStorage);
  }
}
