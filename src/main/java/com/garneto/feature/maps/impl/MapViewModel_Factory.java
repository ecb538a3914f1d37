/*
 * Builds MapViewModel instances from a CommunityAlertDao provider. The factory stores the provider
 * once, and each get call asks it for a DAO and passes that DAO to newInstance, which calls the
 * constructor directly. No instance is kept, so every get returns a new view model.
 */
package com.garneto.feature.maps.impl;

import com.garneto.core.database.dao.CommunityAlertDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapViewModel_Factory implements Factory<MapViewModel> {
  private final Provider<CommunityAlertDao> communityAlertDaoProvider;

  public MapViewModel_Factory(Provider<CommunityAlertDao> communityAlertDaoProvider) {
    this.communityAlertDaoProvider = communityAlertDaoProvider;
  }

  @Override
  public MapViewModel get() {
    // The provider is asked again on each call, so whether two view models share a DAO depends on
    // that provider's own binding.
    return newInstance(communityAlertDaoProvider.get());
  }

  public static MapViewModel_Factory create(
      Provider<CommunityAlertDao> communityAlertDaoProvider) {
    return new MapViewModel_Factory(communityAlertDaoProvider);
  }

  public static MapViewModel newInstance(CommunityAlertDao communityAlertDao) {
    return new MapViewModel(communityAlertDao);
  }
}
