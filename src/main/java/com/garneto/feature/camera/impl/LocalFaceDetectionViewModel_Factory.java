/*
 * Assembles LocalFaceDetectionViewModel from four collaborators: a LocalFaceDetector, a
 * VetadoMatcher, an EmbeddingExtractor and a RelayRepository. create or the constructor stores one
 * provider for each. get draws one value from every provider and forwards them to newInstance,
 * which calls the constructor with the same four values in the same order. The factory holds no
 * other state, and each get call builds a new view model.
 */
package com.garneto.feature.camera.impl;

import com.garneto.core.network.repository.RelayRepository;
import com.garneto.core.vision.EmbeddingExtractor;
import com.garneto.core.vision.LocalFaceDetector;
import com.garneto.core.vision.VetadoMatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalFaceDetectionViewModel_Factory implements Factory<LocalFaceDetectionViewModel> {
  private final Provider<LocalFaceDetector> localFaceDetectorProvider;

  private final Provider<VetadoMatcher> vetadoMatcherProvider;

  private final Provider<EmbeddingExtractor> embeddingExtractorProvider;

  private final Provider<RelayRepository> relayRepositoryProvider;

  public LocalFaceDetectionViewModel_Factory(
      Provider<LocalFaceDetector> localFaceDetectorProvider,
      Provider<VetadoMatcher> vetadoMatcherProvider,
      Provider<EmbeddingExtractor> embeddingExtractorProvider,
      Provider<RelayRepository> relayRepositoryProvider) {
    this.localFaceDetectorProvider = localFaceDetectorProvider;
    this.vetadoMatcherProvider = vetadoMatcherProvider;
    this.embeddingExtractorProvider = embeddingExtractorProvider;
    this.relayRepositoryProvider = relayRepositoryProvider;
  }

  @Override
  public LocalFaceDetectionViewModel get() {
    // Arguments are evaluated left to right, so the providers are queried detector, matcher,
    // extractor, repository; building three view models therefore makes twelve provider calls,
    // three per dependency.
    return newInstance(localFaceDetectorProvider.get(), vetadoMatcherProvider.get(), embeddingExtractorProvider.get(), relayRepositoryProvider.get());
  }

  public static LocalFaceDetectionViewModel_Factory create(
      Provider<LocalFaceDetector> localFaceDetectorProvider,
      Provider<VetadoMatcher> vetadoMatcherProvider,
      Provider<EmbeddingExtractor> embeddingExtractorProvider,
      Provider<RelayRepository> relayRepositoryProvider) {
    return new LocalFaceDetectionViewModel_Factory(localFaceDetectorProvider, vetadoMatcherProvider, embeddingExtractorProvider, relayRepositoryProvider);
  }

  public static LocalFaceDetectionViewModel newInstance(LocalFaceDetector localFaceDetector,
      VetadoMatcher vetadoMatcher, EmbeddingExtractor embeddingExtractor,
      RelayRepository relayRepository) {
    // Callers that already hold all four dependencies can use newInstance directly and bypass the
    // providers.
    return new LocalFaceDetectionViewModel(localFaceDetector, vetadoMatcher, embeddingExtractor, relayRepository);
  }
}
