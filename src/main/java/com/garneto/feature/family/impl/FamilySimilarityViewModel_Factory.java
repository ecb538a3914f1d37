/*
 * Supplies FamilySimilarityViewModel instances through Dagger's Factory interface from a
 * FamilyMemberDao provider and a ProfileDao provider. create only stores the providers; get()
 * resolves both and passes them to newInstance, which calls the constructor.
 */
package com.garneto.feature.family.impl;

import com.garneto.core.database.dao.FamilyMemberDao;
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
public final class FamilySimilarityViewModel_Factory implements Factory<FamilySimilarityViewModel> {
  private final Provider<FamilyMemberDao> familyMemberDaoProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  public FamilySimilarityViewModel_Factory(Provider<FamilyMemberDao> familyMemberDaoProvider,
      Provider<ProfileDao> profileDaoProvider) {
    this.familyMemberDaoProvider = familyMemberDaoProvider;
    this.profileDaoProvider = profileDaoProvider;
  }

  @Override
  public FamilySimilarityViewModel get() {
    // Both providers are queried on every call, so each get() returns a new view model, and
    // sharing of the DAOs is left to the providers' scoping.
    return newInstance(familyMemberDaoProvider.get(), profileDaoProvider.get());
  }

  public static FamilySimilarityViewModel_Factory create(
      Provider<FamilyMemberDao> familyMemberDaoProvider,
      Provider<ProfileDao> profileDaoProvider) {
    return new FamilySimilarityViewModel_Factory(familyMemberDaoProvider, profileDaoProvider);
  }

  // Lets callers that already hold both DAOs build the view model directly; the family-member DAO
  // comes first, as in the constructor.
  public static FamilySimilarityViewModel newInstance(FamilyMemberDao familyMemberDao,
      ProfileDao profileDao) {
    return new FamilySimilarityViewModel(familyMemberDao, profileDao);
  }
}
