/*
 * Sets the tokenStorage field on an IpcConnectionService that already exists, because Android, not
 * Dagger, constructs a Service. injectMembers takes one TokenStorage from the provider on each
 * call and hands it to the static injectTokenStorage, which writes the field directly. The field
 * therefore has to be accessible from this package rather than private.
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
public final class IpcConnectionService_MembersInjector implements MembersInjector<IpcConnectionService> {
  private final Provider<TokenStorage> tokenStorageProvider;

  public IpcConnectionService_MembersInjector(Provider<TokenStorage> tokenStorageProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
  }

  public static MembersInjector<IpcConnectionService> create(
      Provider<TokenStorage> tokenStorageProvider) {
    return new IpcConnectionService_MembersInjector(tokenStorageProvider);
  }

  // Each call resolves the provider again, so injecting the same instance twice replaces the field
  // with whatever the provider returns the second time.
  @Override
  public void injectMembers(IpcConnectionService instance) {
    injectTokenStorage(instance, tokenStorageProvider.get());
  }

  // The string names the exact field this setter writes, linking the method to its injection
  // target.
  @InjectedFieldSignature("com.garneto.app.service.IpcConnectionService.tokenStorage")
  public static void injectTokenStorage(IpcConnectionService instance, TokenStorage tokenStorage) {
    instance.tokenStorage = tokenStorage;
  }
}
