/*
 * Supplies EmbeddingExtractor objects built from a Context. create stores the Context provider,
 * get pulls a Context from it on each call, and newInstance passes it to the constructor. Because
 * the ScopeMetadata is empty, the binding is unscoped and each get creates a new extractor.
 */
package com.garneto.core.vision;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmbeddingExtractor_Factory implements Factory<EmbeddingExtractor> {
  private final Provider<Context> contextProvider;

  public EmbeddingExtractor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EmbeddingExtractor get() {
    return newInstance(contextProvider.get());
  }

  public static EmbeddingExtractor_Factory create(Provider<Context> contextProvider) {
    return new EmbeddingExtractor_Factory(contextProvider);
  }

  public static EmbeddingExtractor newInstance(Context context) {
    return new EmbeddingExtractor(context);
  }
}
