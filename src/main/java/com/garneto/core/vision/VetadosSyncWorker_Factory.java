/*
 * Builds VetadosSyncWorker objects by combining two arguments that are only known at run time, a
 * Context and WorkerParameters, with four dependencies from the graph: the API service, token
 * storage, matcher and embedding downloader. It does not implement Factory because get needs those
 * runtime arguments; the assisted factory implementation calls it for each worker. The dependency
 * providers are stored once and queried on every get.
 */
package com.garneto.core.vision;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.garneto.core.network.api.AlefApiService;
import com.garneto.core.security.TokenStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VetadosSyncWorker_Factory {
  private final Provider<AlefApiService> apiServiceProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<VetadoMatcher> vetadoMatcherProvider;

  private final Provider<VetadoEmbeddingDownloader> vetadoDownloaderProvider;

  public VetadosSyncWorker_Factory(Provider<AlefApiService> apiServiceProvider,
      Provider<TokenStorage> tokenStorageProvider, Provider<VetadoMatcher> vetadoMatcherProvider,
      Provider<VetadoEmbeddingDownloader> vetadoDownloaderProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.vetadoMatcherProvider = vetadoMatcherProvider;
    this.vetadoDownloaderProvider = vetadoDownloaderProvider;
  }

  /**
   * Context and params come from the caller and are placed first; the four graph providers are
   * resolved afterwards, in field order, on every call.
   */
  public VetadosSyncWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, apiServiceProvider.get(), tokenStorageProvider.get(), vetadoMatcherProvider.get(), vetadoDownloaderProvider.get());
  }

  public static VetadosSyncWorker_Factory create(Provider<AlefApiService> apiServiceProvider,
      Provider<TokenStorage> tokenStorageProvider, Provider<VetadoMatcher> vetadoMatcherProvider,
      Provider<VetadoEmbeddingDownloader> vetadoDownloaderProvider) {
    return new VetadosSyncWorker_Factory(apiServiceProvider, tokenStorageProvider, vetadoMatcherProvider, vetadoDownloaderProvider);
  }

  /**
   * The parameter order must match the VetadosSyncWorker constructor exactly, with the runtime
   * arguments before the injected ones.
   */
  public static VetadosSyncWorker newInstance(Context context, WorkerParameters params,
      AlefApiService apiService, TokenStorage tokenStorage, VetadoMatcher vetadoMatcher,
      VetadoEmbeddingDownloader vetadoDownloader) {
    return new VetadosSyncWorker(context, params, apiService, tokenStorage, vetadoMatcher, vetadoDownloader);
  }
}
