/*
 * Builds SettingsViewModel instances for Dagger from eleven providers: six DAOs, token and session
 * storage, two WebSocket clients and an Android Context. create wraps the providers in a factory.
 * get then pulls one value from each provider in a fixed order and hands them to newInstance, the
 * one place in this class that calls the constructor. Nothing is cached here, so each get call
 * asks every provider again and returns a new view model. Whether the dependencies themselves are
 * shared depends on how the providers are scoped.
 */
package com.garneto.app.navigation.settings;

import android.content.Context;

import com.garneto.core.database.dao.AlertDao;
import com.garneto.core.database.dao.BiometricDao;
import com.garneto.core.database.dao.CameraDao;
import com.garneto.core.database.dao.FamilyMemberDao;
import com.garneto.core.database.dao.GeofenceDao;
import com.garneto.core.database.dao.ProfileDao;
import com.garneto.core.network.ws.AlefWebSocketClient;
import com.garneto.core.security.SessionStorage;
import com.garneto.core.security.TokenStorage;
import com.garneto.core.vision.VetadoSyncWsClient;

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
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  // Each provider field is set once in the constructor and read only in get. The field order
  // mirrors the parameter order of the SettingsViewModel constructor.
  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<CameraDao> cameraDaoProvider;

  private final Provider<FamilyMemberDao> familyMemberDaoProvider;

  private final Provider<BiometricDao> biometricDaoProvider;

  private final Provider<GeofenceDao> geofenceDaoProvider;

  private final Provider<AlertDao> alertDaoProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  private final Provider<SessionStorage> sessionStorageProvider;

  private final Provider<AlefWebSocketClient> webSocketClientProvider;

  private final Provider<VetadoSyncWsClient> vetadoSyncWsClientProvider;

  private final Provider<Context> contextProvider;

  // Stores the providers without invoking them, so no DAO, storage or client is created until get
  // runs.
  public SettingsViewModel_Factory(Provider<ProfileDao> profileDaoProvider,
      Provider<CameraDao> cameraDaoProvider, Provider<FamilyMemberDao> familyMemberDaoProvider,
      Provider<BiometricDao> biometricDaoProvider, Provider<GeofenceDao> geofenceDaoProvider,
      Provider<AlertDao> alertDaoProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<AlefWebSocketClient> webSocketClientProvider,
      Provider<VetadoSyncWsClient> vetadoSyncWsClientProvider, Provider<Context> contextProvider) {
    this.profileDaoProvider = profileDaoProvider;
    this.cameraDaoProvider = cameraDaoProvider;
    this.familyMemberDaoProvider = familyMemberDaoProvider;
    this.biometricDaoProvider = biometricDaoProvider;
    this.geofenceDaoProvider = geofenceDaoProvider;
    this.alertDaoProvider = alertDaoProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.sessionStorageProvider = sessionStorageProvider;
    this.webSocketClientProvider = webSocketClientProvider;
    this.vetadoSyncWsClientProvider = vetadoSyncWsClientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Arguments are evaluated left to right, so profileDao is resolved first and context last. If
    // one provider throws, the later ones are never called and no view model is built.
    return newInstance(profileDaoProvider.get(), cameraDaoProvider.get(), familyMemberDaoProvider.get(), biometricDaoProvider.get(), geofenceDaoProvider.get(), alertDaoProvider.get(), tokenStorageProvider.get(), sessionStorageProvider.get(), webSocketClientProvider.get(), vetadoSyncWsClientProvider.get(), contextProvider.get());
  }

  // Static entry point that the dependency graph uses to build this factory. It does exactly what
  // the constructor does.
  public static SettingsViewModel_Factory create(Provider<ProfileDao> profileDaoProvider,
      Provider<CameraDao> cameraDaoProvider, Provider<FamilyMemberDao> familyMemberDaoProvider,
      Provider<BiometricDao> biometricDaoProvider, Provider<GeofenceDao> geofenceDaoProvider,
      Provider<AlertDao> alertDaoProvider, Provider<TokenStorage> tokenStorageProvider,
      Provider<SessionStorage> sessionStorageProvider,
      Provider<AlefWebSocketClient> webSocketClientProvider,
      Provider<VetadoSyncWsClient> vetadoSyncWsClientProvider, Provider<Context> contextProvider) {
    return new SettingsViewModel_Factory(profileDaoProvider, cameraDaoProvider, familyMemberDaoProvider, biometricDaoProvider, geofenceDaoProvider, alertDaoProvider, tokenStorageProvider, sessionStorageProvider, webSocketClientProvider, vetadoSyncWsClientProvider, contextProvider);
  }

  // Builds the view model directly from eleven concrete objects, bypassing the providers. The
  // arguments pass through unchanged, in the same order as the constructor's parameters.
  public static SettingsViewModel newInstance(ProfileDao profileDao, CameraDao cameraDao,
      FamilyMemberDao familyMemberDao, BiometricDao biometricDao, GeofenceDao geofenceDao,
      AlertDao alertDao, TokenStorage tokenStorage, SessionStorage sessionStorage,
      AlefWebSocketClient webSocketClient, VetadoSyncWsClient vetadoSyncWsClient, Context context) {
    return new SettingsViewModel(profileDao, cameraDao, familyMemberDao, biometricDao, geofenceDao, alertDao, tokenStorage, sessionStorage, webSocketClient, vetadoSyncWsClient, context);
  }
}
