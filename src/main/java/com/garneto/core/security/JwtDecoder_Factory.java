/*
 * Produces JwtDecoder objects, which take no constructor arguments, so this factory has no fields
 * and one shared factory instance can serve every caller.
 */
package com.garneto.core.security;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JwtDecoder_Factory implements Factory<JwtDecoder> {
  @Override
  public JwtDecoder get() {
    return newInstance();
  }

  public static JwtDecoder_Factory create() {
    // Returns the holder's single factory rather than allocating a new one; the nested class is
    // initialised on first access.
    return InstanceHolder.INSTANCE;
  }

  public static JwtDecoder newInstance() {
    return new JwtDecoder();
  }

  public static final class InstanceHolder {
    private static final JwtDecoder_Factory INSTANCE = new JwtDecoder_Factory();

    private InstanceHolder() {}
  }
}
