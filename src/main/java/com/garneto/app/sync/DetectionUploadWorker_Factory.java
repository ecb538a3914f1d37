/*
 * Builds DetectionUploadWorker instances by combining the runtime Context and WorkerParameters
 * with a DetectionEventDao, RelayRepository and TokenStorage taken from three providers. The
 * assisted factory implementation calls get, which resolves each provider at that moment and hands
 * everything to newInstance, which runs the worker constructor. create is a static helper that
 * only stores the providers in a new factory.
 */
package com.garneto.app.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.garneto.core.database.dao.DetectionEventDao;
import com.garneto.core.network.repository.RelayRepository;
import com.garneto.core.security.TokenStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DetectionUploadWorker_Factory {
  private final Provider<DetectionEventDao> detectionEventDaoProvider;

  private final Provider<RelayRepository> relayRepositoryProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  public DetectionUploadWorker_Factory(Provider<DetectionEventDao> detectionEventDaoProvider,
      Provider<RelayRepository> relayRepositoryProvider,
      Provider<TokenStorage> tokenStorageProvider) {
    this.detectionEventDaoProvider = detectionEventDaoProvider;
    this.relayRepositoryProvider = relayRepositoryProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  public DetectionUploadWorker get(Context context, WorkerParameters params) {
    // Providers are resolved per call rather than in the constructor, so each worker receives
    // whatever the bindings supply when get runs.
    return newInstance(context, params, detectionEventDaoProvider.get(), relayRepositoryProvider.get(), tokenStorageProvider.get());
  }

  public static DetectionUploadWorker_Factory create(
      Provider<DetectionEventDao> detectionEventDaoProvider,
      Provider<RelayRepository> relayRepositoryProvider,
      Provider<TokenStorage> tokenStorageProvider) {
    return new DetectionUploadWorker_Factory(detectionEventDaoProvider, relayRepositoryProvider, tokenStorageProvider);
  }

  public static DetectionUploadWorker newInstance(Context context, WorkerParameters params,
      DetectionEventDao detectionEventDao, RelayRepository relayRepository,
      TokenStorage tokenStorage) {
    // Argument order must stay in step with the DetectionUploadWorker constructor: context,
    // params, DAO, repository, token storage.
    return new DetectionUploadWorker(context, params, detectionEventDao, relayRepository, tokenStorage);
  }
}
