/*
 * Supplies ItineraryViewModel instances through Dagger's Factory interface from an ItineraryDao
 * provider, a FamilyMemberDao provider and a ProfileDao provider. create only stores the
 * providers; get() resolves all three and passes them to newInstance, which calls the constructor.
 */
package com.garneto.feature.itinerary.impl;

import com.garneto.core.database.dao.FamilyMemberDao;
import com.garneto.core.database.dao.ItineraryDao;
import com.garneto.core.database.dao.ProfileDao;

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
public final class ItineraryViewModel_Factory implements Factory<ItineraryViewModel> {
  // Field order matches the constructor (itinerary DAO, family-member DAO, profile DAO), and
  // because each provider is typed, passing them in the wrong order fails to compile.
  private final Provider<ItineraryDao> itineraryDaoProvider;

  private final Provider<FamilyMemberDao> familyMemberDaoProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  public ItineraryViewModel_Factory(Provider<ItineraryDao> itineraryDaoProvider,
      Provider<FamilyMemberDao> familyMemberDaoProvider, Provider<ProfileDao> profileDaoProvider) {
    this.itineraryDaoProvider = itineraryDaoProvider;
    this.familyMemberDaoProvider = familyMemberDaoProvider;
    this.profileDaoProvider = profileDaoProvider;
  }

  @Override
  public ItineraryViewModel get() {
    // Each call resolves all three providers and builds a new view model, so whether the DAOs are
    // shared is decided by the providers' scoping.
    return newInstance(itineraryDaoProvider.get(), familyMemberDaoProvider.get(), profileDaoProvider.get());
  }

  public static ItineraryViewModel_Factory create(
      Provider<ItineraryDao> itineraryDaoProvider,
      Provider<FamilyMemberDao> familyMemberDaoProvider, Provider<ProfileDao> profileDaoProvider) {
    return new ItineraryViewModel_Factory(itineraryDaoProvider, familyMemberDaoProvider, profileDaoProvider);
  }

  public static ItineraryViewModel newInstance(ItineraryDao itineraryDao,
      FamilyMemberDao familyMemberDao, ProfileDao profileDao) {
    return new ItineraryViewModel(itineraryDao, familyMemberDao, profileDao);
  }
}
