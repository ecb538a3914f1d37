/*
 * Dagger factory for the logging interceptor: get() and the static provideLoggingInterceptor()
 * both end in NetworkModule. The holder class creates the single factory instance only when
 * create() is first called.
 */
package com.garneto.core.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.logging.HttpLoggingInterceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  @Override
  public HttpLoggingInterceptor get() {
    // This factory keeps no instance, so each call builds and returns a new interceptor.
    return provideLoggingInterceptor();
  }

  public static NetworkModule_ProvideLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor() {
    HttpLoggingInterceptor value = NetworkModule.INSTANCE.provideLoggingInterceptor();
    // A null from the module method stops injection here rather than surfacing later in the HTTP
    // client.
    Preconditions.checkNotNullFromProvides(value);
    return value;
  }

  private static final class InstanceHolder {
    static final NetworkModule_ProvideLoggingInterceptorFactory INSTANCE = new NetworkModule_ProvideLoggingInterceptorFactory();
  }
}
