/*
 * Builds RelaySyncWorker instances from the runtime Context and WorkerParameters plus a
 * RelayRepository, AlertDao and TokenStorage drawn from providers. get resolves the three
 * providers at call time and passes them to newInstance, which invokes the worker constructor;
 * create only stores the providers in a new factory.
 */
package com.garneto.app.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.garneto.core.database.dao.AlertDao;
import com.garneto.core.network.repository.RelayRepository;
import com.garneto.core.security.TokenStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RelaySyncWorker_Factory {
  private final Provider<RelayRepository> relayRepositoryProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  public RelaySyncWorker_Factory(Provider<RelayRepository> relayRepositoryProvider,
      Provider<AlertDao> alertDaoProvider, Provider<TokenStorage> tokenStorageProvider) {
    this.relayRepositoryProvider = relayRepositoryProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  public RelaySyncWorker get(Context context, WorkerParameters params) {
    // Resolving providers here rather than in the constructor means each worker gets the objects
    // bound at the moment it is built.
    return newInstance(context, params, relayRepositoryProvider.get(), alertDaoProvider.get(), tokenStorageProvider.get());
  }

  public static RelaySyncWorker_Factory create(Provider<RelayRepository> relayRepositoryProvider,
      Provider<AlertDao> alertDaoProvider, Provider<TokenStorage> tokenStorageProvider) {
    return new RelaySyncWorker_Factory(relayRepositoryProvider, alertDaoProvider, tokenStorageProvider);
  }

  public static RelaySyncWorker newInstance(Context context, WorkerParameters params,
      RelayRepository relayRepository, AlertDao alertDao, TokenStorage tokenStorage) {
    // The argument order here must stay in step with the RelaySyncWorker constructor.
    return new RelaySyncWorker(context, params, relayRepository, alertDao, tokenStorage);
  }
}
