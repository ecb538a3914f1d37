/*
 * Injects the tokenStorage field into a RecordingService that Android has already constructed.
 * injectMembers fetches one TokenStorage from the provider per call and passes it to the static
 * injectTokenStorage, which assigns the field directly. Because of that direct assignment, the
 * field cannot be private.
 */
package com.garneto.app.service;

import com.garneto.core.security.TokenStorage;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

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
public final class RecordingService_MembersInjector implements MembersInjector<RecordingService> {
  private final Provider<TokenStorage> tokenStorageProvider;

  public RecordingService_MembersInjector(Provider<TokenStorage> tokenStorageProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
  }

  public static MembersInjector<RecordingService> create(
      Provider<TokenStorage> tokenStorageProvider) {
    return new RecordingService_MembersInjector(tokenStorageProvider);
  }

  // The provider is queried on every call, so repeated injection overwrites the field with a fresh
  // result from the provider.
  @Override
  public void injectMembers(RecordingService instance) {
    injectTokenStorage(instance, tokenStorageProvider.get());
  }

  // Records which field this static setter targets so the method can be matched to it.
  @InjectedFieldSignature("com.garneto.app.service.RecordingService.tokenStorage")
  public static void injectTokenStorage(RecordingService instance, TokenStorage tokenStorage) {
    instance.tokenStorage = tokenStorage;
  }
}
