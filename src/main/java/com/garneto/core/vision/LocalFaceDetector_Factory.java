/*
 * Supplies LocalFaceDetector objects built from a Context. create keeps the Context provider, get
 * fetches a Context on every call, and newInstance passes it to the constructor. The empty
 * ScopeMetadata means no scope, so every get produces a new detector instance.
 */
package com.garneto.core.vision;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocalFaceDetector_Factory implements Factory<LocalFaceDetector> {
  private final Provider<Context> contextProvider;

  public LocalFaceDetector_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalFaceDetector get() {
    return newInstance(contextProvider.get());
  }

  public static LocalFaceDetector_Factory create(Provider<Context> contextProvider) {
    return new LocalFaceDetector_Factory(contextProvider);
  }

  public static LocalFaceDetector newInstance(Context context) {
    return new LocalFaceDetector(context);
  }
}
