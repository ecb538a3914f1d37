/*
 * Builds VetadoEmbeddingDownloader objects from two dependencies: a Context and a TokenStorage.
 * create records both providers, get resolves them and forwards the values to newInstance, and
 * newInstance calls the constructor in the same argument order. The binding is unscoped, so each
 * get creates a new downloader.
 */
package com.garneto.core.vision;

import android.content.Context;

import com.garneto.core.security.TokenStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VetadoEmbeddingDownloader_Factory implements Factory<VetadoEmbeddingDownloader> {
  private final Provider<Context> contextProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  public VetadoEmbeddingDownloader_Factory(Provider<Context> contextProvider,
      Provider<TokenStorage> tokenStorageProvider) {
    this.contextProvider = contextProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public VetadoEmbeddingDownloader get() {
    // Context is resolved before TokenStorage, matching the constructor's parameter order;
    // swapping them would not compile.
    return newInstance(contextProvider.get(), tokenStorageProvider.get());
  }

  public static VetadoEmbeddingDownloader_Factory create(Provider<Context> contextProvider,
      Provider<TokenStorage> tokenStorageProvider) {
    return new VetadoEmbeddingDownloader_Factory(contextProvider, tokenStorageProvider);
  }

  public static VetadoEmbeddingDownloader newInstance(Context context,
      TokenStorage tokenStorage) {
    return new VetadoEmbeddingDownloader(context, tokenStorage);
  }
}
