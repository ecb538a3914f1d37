/*
 * Builds OnboardingViewModel instances from a TokenStorage provider and a Context provider. Each
 * get call fetches one value from each provider and passes them to newInstance, which runs the
 * constructor directly. A new view model is therefore made on every call, and nothing is cached in
 * the factory.
 */
package com.garneto.feature.onboarding.impl;

import android.content.Context;

import com.garneto.core.security.TokenStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<Context> contextProvider;

  public OnboardingViewModel_Factory(Provider<TokenStorage> tokenStorageProvider,
      Provider<Context> contextProvider) {
    this.tokenStorageProvider = tokenStorageProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnboardingViewModel get() {
    return newInstance(tokenStorageProvider.get(), contextProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<TokenStorage> tokenStorageProvider, Provider<Context> contextProvider) {
    return new OnboardingViewModel_Factory(tokenStorageProvider, contextProvider);
  }

  /**
   * Takes the dependencies as plain values, so callers can build the view model without any
   * providers.
   */
  public static OnboardingViewModel newInstance(TokenStorage tokenStorage, Context context) {
    return new OnboardingViewModel(tokenStorage, context);
  }
}
