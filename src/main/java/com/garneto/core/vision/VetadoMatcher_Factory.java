/*
 * Builds VetadoMatcher objects, each needing an EmbeddingExtractor. create stores the extractor
 * provider, get asks it for an extractor on every call, and newInstance passes that extractor to
 * the constructor. No scope is recorded here, so each get yields a new matcher.
 */
package com.garneto.core.vision;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VetadoMatcher_Factory implements Factory<VetadoMatcher> {
  private final Provider<EmbeddingExtractor> embeddingExtractorProvider;

  public VetadoMatcher_Factory(Provider<EmbeddingExtractor> embeddingExtractorProvider) {
    this.embeddingExtractorProvider = embeddingExtractorProvider;
  }

  @Override
  public VetadoMatcher get() {
    // Whether matchers share one extractor depends on what the extractor provider returns; its own
    // factory records no scope.
    return newInstance(embeddingExtractorProvider.get());
  }

  public static VetadoMatcher_Factory create(
      Provider<EmbeddingExtractor> embeddingExtractorProvider) {
    return new VetadoMatcher_Factory(embeddingExtractorProvider);
  }

  public static VetadoMatcher newInstance(EmbeddingExtractor embeddingExtractor) {
    return new VetadoMatcher(embeddingExtractor);
  }
}
