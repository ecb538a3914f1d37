/*
 * Supplies TokenStorage objects from a Context provider. create wraps the provider, get reads a
 * Context each time and passes it to newInstance, and newInstance calls the constructor. The
 * binding carries no scope, so every get returns a new TokenStorage.
 */
package com.garneto.core.security;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TokenStorage_Factory implements Factory<TokenStorage> {
  private final Provider<Context> contextProvider;

  public TokenStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenStorage get() {
    return newInstance(contextProvider.get());
  }

  public static TokenStorage_Factory create(Provider<Context> contextProvider) {
    return new TokenStorage_Factory(contextProvider);
  }

  public static TokenStorage newInstance(Context context) {
    return new TokenStorage(context);
  }
}
