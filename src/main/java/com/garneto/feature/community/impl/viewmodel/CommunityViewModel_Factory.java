/*
 * Supplies CommunityViewModel instances through Dagger's Factory interface, holding a
 * CommunityAlertDao provider and a RelayRepository provider. create only stores the providers;
 * get() resolves both and passes them to newInstance, which calls the constructor.
 */
package com.garneto.feature.community.impl.viewmodel;

import com.garneto.core.database.dao.CommunityAlertDao;
import com.garneto.core.network.repository.RelayRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
})
public final class CommunityViewModel_Factory implements Factory<CommunityViewModel> {
  private final Provider<CommunityAlertDao> communityAlertDaoProvider;

  private final Provider<RelayRepository> relayRepositoryProvider;

  public CommunityViewModel_Factory(Provider<CommunityAlertDao> communityAlertDaoProvider,
      Provider<RelayRepository> relayRepositoryProvider) {
    this.communityAlertDaoProvider = communityAlertDaoProvider;
    this.relayRepositoryProvider = relayRepositoryProvider;
  }

  @Override
  public CommunityViewModel get() {
    // Each call resolves both providers again and builds a new view model, so whether the DAO or
    // repository is shared depends on how those providers are scoped.
    return newInstance(communityAlertDaoProvider.get(), relayRepositoryProvider.get());
  }

  public static CommunityViewModel_Factory create(
      Provider<CommunityAlertDao> communityAlertDaoProvider,
      Provider<RelayRepository> relayRepositoryProvider) {
    return new CommunityViewModel_Factory(communityAlertDaoProvider, relayRepositoryProvider);
  }

  // Static so callers that already hold both dependencies can skip the providers; the argument
  // order follows the constructor.
  public static CommunityViewModel newInstance(CommunityAlertDao communityAlertDao,
      RelayRepository relayRepository) {
    return new CommunityViewModel(communityAlertDao, relayRepository);
  }
}
