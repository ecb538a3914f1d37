/*
 * Supplies InvitationRepository objects, which need only an AlefApiService. get() resolves the
 * single provider and passes the service to newInstance, which calls the constructor; create()
 * wraps a provider in a new factory.
 */
package com.garneto.core.network.repository;

import com.garneto.core.network.api.AlefApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InvitationRepository_Factory implements Factory<InvitationRepository> {
  private final Provider<AlefApiService> apiServiceProvider;

  public InvitationRepository_Factory(Provider<AlefApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public InvitationRepository get() {
    // Each call returns a new repository, even when the provider returns the same service instance
    // every time.
    return newInstance(apiServiceProvider.get());
  }

  public static InvitationRepository_Factory create(Provider<AlefApiService> apiServiceProvider) {
    return new InvitationRepository_Factory(apiServiceProvider);
  }

  public static InvitationRepository newInstance(AlefApiService apiService) {
    return new InvitationRepository(apiService);
  }
}
