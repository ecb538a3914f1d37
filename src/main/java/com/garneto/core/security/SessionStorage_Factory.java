/*
 * Supplies SessionStorage objects from a Context provider. create wraps the provider, get fetches
 * a Context on each call and hands it to newInstance, and newInstance runs the constructor. With
 * an empty ScopeMetadata the binding is unscoped, so repeated get calls build separate storage
 * objects.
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
public final class SessionStorage_Factory implements Factory<SessionStorage> {
  private final Provider<Context> contextProvider;

  public SessionStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionStorage get() {
    return newInstance(contextProvider.get());
  }

  public static SessionStorage_Factory create(Provider<Context> contextProvider) {
    return new SessionStorage_Factory(contextProvider);
  }

  public static SessionStorage newInstance(Context context) {
    return new SessionStorage(context);
  }
}
