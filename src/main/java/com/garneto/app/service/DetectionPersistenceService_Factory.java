/*
 * Builds DetectionPersistenceService for Dagger from a DetectionEventDao provider and a
 * TokenStorage provider. create wraps both providers. get resolves the DAO first, then the token
 * storage, and passes them to newInstance, the one place in this class that runs the constructor.
 * No instance is cached here, so every get call yields a new service object built from whatever
 * the providers return at that moment.
 */
package com.garneto.app.service;

import com.garneto.core.database.dao.DetectionEventDao;
import com.garneto.core.security.TokenStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DetectionPersistenceService_Factory implements Factory<DetectionPersistenceService> {
  private final Provider<DetectionEventDao> detectionEventDaoProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  // Stores the providers without calling them; dependencies are created only when get runs.
  public DetectionPersistenceService_Factory(
      Provider<DetectionEventDao> detectionEventDaoProvider,
      Provider<TokenStorage> tokenStorageProvider) {
    this.detectionEventDaoProvider = detectionEventDaoProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public DetectionPersistenceService get() {
    return newInstance(detectionEventDaoProvider.get(), tokenStorageProvider.get());
  }

  public static DetectionPersistenceService_Factory create(
      Provider<DetectionEventDao> detectionEventDaoProvider,
      Provider<TokenStorage> tokenStorageProvider) {
    return new DetectionPersistenceService_Factory(detectionEventDaoProvider, tokenStorageProvider);
  }

  // Constructs the service directly for callers that already hold both dependencies, skipping the
  // providers.
  public static DetectionPersistenceService newInstance(DetectionEventDao detectionEventDao,
      TokenStorage tokenStorage) {
    return new DetectionPersistenceService(detectionEventDao, tokenStorage);
  }
}
