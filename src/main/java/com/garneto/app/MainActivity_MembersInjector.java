/*
 * Sets MainActivity's only injected field, tokenStorage. injectMembers calls the stored provider's
 * get() once and passes the result to a static setter that assigns the field directly. The setter
 * can also be used alone, and stores whatever TokenStorage it receives, null included, unchanged.
 */
package com.garneto.app;

import com.garneto.core.security.TokenStorage;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<TokenStorage> tokenStorageProvider;

  public MainActivity_MembersInjector(Provider<TokenStorage> tokenStorageProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<TokenStorage> tokenStorageProvider) {
    return new MainActivity_MembersInjector(tokenStorageProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectTokenStorage(instance, tokenStorageProvider.get());
  }

  @InjectedFieldSignature("com.garneto.app.MainActivity.tokenStorage")
  public static void injectTokenStorage(MainActivity instance, TokenStorage tokenStorage) {
    instance.tokenStorage = tokenStorage;
  }
}
