/*
 * Dagger factory that hands out the Json from NetworkModule.provideJson. One stateless factory
 * instance, created on first use in a holder class, is shared by every caller of create().
 */
package com.garneto.core.network.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideJsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return provideJson();
  }

  public static NetworkModule_ProvideJsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Json provideJson() {
    Json value = NetworkModule.INSTANCE.provideJson();
    // A null from the module method fails here, at injection time, instead of later where the Json
    // is used.
    Preconditions.checkNotNullFromProvides(value);
    return value;
  }

  private static final class InstanceHolder {
    static final NetworkModule_ProvideJsonFactory INSTANCE = new NetworkModule_ProvideJsonFactory();
  }
}
