/*
 * Produces DeviceSharingViewModel objects from two providers, an InvitationRepository and a
 * Context, which create or the constructor stores once. Each get call asks both providers for a
 * value and passes them to newInstance, which calls the view model's constructor. Callers that
 * already hold both dependencies can call newInstance directly and skip the providers.
 */
package com.garneto.feature.auth.impl;

import android.content.Context;

import com.garneto.core.network.repository.InvitationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceSharingViewModel_Factory implements Factory<DeviceSharingViewModel> {
  private final Provider<InvitationRepository> invitationRepositoryProvider;

  private final Provider<Context> contextProvider;

  public DeviceSharingViewModel_Factory(
      Provider<InvitationRepository> invitationRepositoryProvider,
      Provider<Context> contextProvider) {
    this.invitationRepositoryProvider = invitationRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceSharingViewModel get() {
    // Java evaluates arguments left to right, so the repository is obtained before the Context.
    return newInstance(invitationRepositoryProvider.get(), contextProvider.get());
  }

  public static DeviceSharingViewModel_Factory create(
      Provider<InvitationRepository> invitationRepositoryProvider,
      Provider<Context> contextProvider) {
    return new DeviceSharingViewModel_Factory(invitationRepositoryProvider, contextProvider);
  }

  public static DeviceSharingViewModel newInstance(InvitationRepository invitationRepository,
      Context context) {
    return new DeviceSharingViewModel(invitationRepository, context);
  }
}
