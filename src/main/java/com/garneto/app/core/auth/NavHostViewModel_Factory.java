/*
 * Builds NavHostViewModel instances for dependency injection by holding one Provider per
 * constructor dependency and resolving them only when an instance is requested. The graph obtains
 * the factory through create and then calls get. get pulls a value from each of the ten providers
 * and passes them to newInstance, which calls the constructor directly. Nothing is cached, so the
 * only state is the provider references fixed at construction, and every get call produces a
 * separate view model.
 */
package com.garneto.app.core.auth;

import android.content.Context;

import com.garneto.core.database.dao.AlertDao;
import com.garneto.core.database.dao.CommunityAlertDao;
import com.garneto.core.database.dao.ContratoDao;
import com.garneto.core.database.dao.FamilyMemberDao;
import com.garneto.core.database.dao.ProfileDao;
import com.garneto.core.network.repository.LegalRepository;
import com.garneto.core.network.repository.RelayRepository;
import com.garneto.core.security.SessionStorage;
import com.garneto.core.security.TokenStorage;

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
    "cast"
})
public final class NavHostViewModel_Factory implements Factory<NavHostViewModel> {
  // Each provider is resolved only inside get, never in the constructor, so no storage, DAO or
  // repository is looked up until a view model is actually needed.
  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<ContratoDao> contratoDaoProvider;

  private final Provider<CommunityAlertDao> communityAlertDaoProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<FamilyMemberDao> familyMemberDaoProvider;

  private final Provider<RelayRepository> relayRepositoryProvider;

  private final Provider<LegalRepository> legalRepositoryProvider;

  private final Provider<Context> contextProvider;

  @Override
  public NavHostViewModel get() {
    // Resolves all ten providers in the constructor's parameter order and builds a new view model.
    // Whether repeated calls share the same storages, DAOs and repositories depends only on how
    // the supplied providers are scoped. If any provider throws, no view model is created.
    return newInstance(tokenStorageProvider.get(), sessionStorageProvider.get(), profileDaoProvider.get(), contratoDaoProvider.get(), communityAlertDaoProvider.get(), alertDaoProvider.get(), familyMemberDaoProvider.get(), relayRepositoryProvider.get(), legalRepositoryProvider.get(), contextProvider.get());
  }

  public NavHostViewModel_Factory(Provider<TokenStorage> tokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider, Provider<ProfileDao> profileDaoProvider,
      Provider<ContratoDao> contratoDaoProvider,
      Provider<CommunityAlertDao> communityAlertDaoProvider, Provider<AlertDao> alertDaoProvider,
      Provider<FamilyMemberDao> familyMemberDaoProvider,
      Provider<RelayRepository> relayRepositoryProvider,
      Provider<LegalRepository> legalRepositoryProvider, Provider<Context> contextProvider) {
    // Providers are stored as given, with no null check, so a null provider only shows up later as
    // a NullPointerException when get runs.
    this.tokenStorageProvider = tokenStorageProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.contratoDaoProvider = contratoDaoProvider;
    this.communityAlertDaoProvider = communityAlertDaoProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.familyMemberDaoProvider = familyMemberDaoProvider;
    this.relayRepositoryProvider = relayRepositoryProvider;
    this.legalRepositoryProvider = legalRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  // Static entry point for the injection graph; it only wraps the providers and resolves none of
  // them, so calling it has no effect on the dependencies themselves.
  public static NavHostViewModel_Factory create(Provider<TokenStorage> tokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider, Provider<ProfileDao> profileDaoProvider,
      Provider<ContratoDao> contratoDaoProvider,
      Provider<CommunityAlertDao> communityAlertDaoProvider, Provider<AlertDao> alertDaoProvider,
      Provider<FamilyMemberDao> familyMemberDaoProvider,
      Provider<RelayRepository> relayRepositoryProvider,
      Provider<LegalRepository> legalRepositoryProvider, Provider<Context> contextProvider) {
    return new NavHostViewModel_Factory(tokenStorageProvider, sessionStorageProvider, profileDaoProvider, contratoDaoProvider, communityAlertDaoProvider, alertDaoProvider, familyMemberDaoProvider, relayRepositoryProvider, legalRepositoryProvider, contextProvider);
  }

  // Builds the view model from values that are already resolved, so a caller holding concrete
  // dependencies can skip the providers. Arguments go in the same order that the NavHostViewModel
  // constructor declares them.
  public static NavHostViewModel newInstance(TokenStorage tokenStorage,
      SessionStorage sessionStorage, ProfileDao profileDao, ContratoDao contratoDao,
      CommunityAlertDao communityAlertDao, AlertDao alertDao, FamilyMemberDao familyMemberDao,
      RelayRepository relayRepository, LegalRepository legalRepository, Context context) {
    return new NavHostViewModel(tokenStorage, sessionStorage, profileDao, contratoDao, communityAlertDao, alertDao, familyMemberDao, relayRepository, legalRepository, context);
  }
}
