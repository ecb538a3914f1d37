/*
 * Builds AdminViewModel instances for Dagger from providers of a Context and of the
 * FamilyMemberDao, ReporteDao, ReputationDao, CameraDao and ProfileDao. create() wraps the
 * providers once. get() then resolves all six and passes them to newInstance(), which calls the
 * constructor directly.
 */
package com.garneto.feature.admin.impl;

import android.content.Context;

import com.garneto.core.database.dao.CameraDao;
import com.garneto.core.database.dao.FamilyMemberDao;
import com.garneto.core.database.dao.ProfileDao;
import com.garneto.core.database.dao.ReporteDao;
import com.garneto.core.database.dao.ReputationDao;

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
    "nullness:initialization.field.uninitialized"
})
public final class AdminViewModel_Factory implements Factory<AdminViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<FamilyMemberDao> familyMemberDaoProvider;

  private final Provider<ReporteDao> reporteDaoProvider;

  private final Provider<ReputationDao> reputationDaoProvider;

  private final Provider<CameraDao> cameraDaoProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  // The constructor only stores the providers. None of them is resolved until get(), so no DAO or
  // Context is obtained while the factory is being built.
  public AdminViewModel_Factory(Provider<Context> contextProvider,
      Provider<FamilyMemberDao> familyMemberDaoProvider,
      Provider<ReporteDao> reporteDaoProvider,
      Provider<ReputationDao> reputationDaoProvider,
      Provider<CameraDao> cameraDaoProvider,
      Provider<ProfileDao> profileDaoProvider) {
    this.contextProvider = contextProvider;
    this.familyMemberDaoProvider = familyMemberDaoProvider;
    this.reporteDaoProvider = reporteDaoProvider;
    this.reputationDaoProvider = reputationDaoProvider;
    this.cameraDaoProvider = cameraDaoProvider;
    this.profileDaoProvider = profileDaoProvider;
  }

  // Resolves the six providers in constructor order on every call and returns a fresh
  // AdminViewModel. That means six lookups per call, with no caching at this level.
  @Override
  public AdminViewModel get() {
    return newInstance(contextProvider.get(), familyMemberDaoProvider.get(), reporteDaoProvider.get(), reputationDaoProvider.get(), cameraDaoProvider.get(), profileDaoProvider.get());
  }

  public static AdminViewModel_Factory create(Provider<Context> contextProvider,
      Provider<FamilyMemberDao> familyMemberDaoProvider,
      Provider<ReporteDao> reporteDaoProvider,
      Provider<ReputationDao> reputationDaoProvider,
      Provider<CameraDao> cameraDaoProvider,
      Provider<ProfileDao> profileDaoProvider) {
    return new AdminViewModel_Factory(contextProvider, familyMemberDaoProvider, reporteDaoProvider, reputationDaoProvider, cameraDaoProvider, profileDaoProvider);
  }

  // Passes the arguments through in the order the AdminViewModel constructor takes them. Every
  // parameter has a distinct type, so putting them in the wrong order fails to compile.
  public static AdminViewModel newInstance(Context context, FamilyMemberDao familyMemberDao,
      ReporteDao reporteDao, ReputationDao reputationDao, CameraDao cameraDao,
      ProfileDao profileDao) {
    return new AdminViewModel(context, familyMemberDao, reporteDao, reputationDao, cameraDao, profileDao);
  }
}
