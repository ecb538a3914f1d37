package com.garneto.feature.analytics.impl;

import com.garneto.core.database.dao.CameraDao;
import com.garneto.core.database.dao.DetectionEventDao;
import com.garneto.core.database.dao.ProfileDao;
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
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AnalyticsViewModel_Factory implements Factory<AnalyticsViewModel> {
  private final Provider<CameraDao> cameraDaoProvider;

  private final Provider<DetectionEventDao> detectionEventDaoProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  public AnalyticsViewModel_Factory(Provider<CameraDao> cameraDaoProvider,
      Provider<DetectionEventDao> detectionEventDaoProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<TokenStorage> tokenStorageProvider) {
    this.cameraDaoProvider = cameraDaoProvider;
    this.detectionEventDaoProvider = detectionEventDaoProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  // Each call asks all four providers again and builds a new AnalyticsViewModel. No instance is
  // kept here, so reuse depends on the scope that calls get().
  @Override
  public AnalyticsViewModel get() {
    return newInstance(cameraDaoProvider.get(), detectionEventDaoProvider.get(), profileDaoProvider.get(), tokenStorageProvider.get());
  }

  // Keeps the providers without invoking them, so no DAO is requested until get() runs.
  public static AnalyticsViewModel_Factory create(Provider<CameraDao> cameraDaoProvider,
      Provider<DetectionEventDao> detectionEventDaoProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<TokenStorage> tokenStorageProvider) {
    return new AnalyticsViewModel_Factory(cameraDaoProvider, detectionEventDaoProvider, profileDaoProvider, tokenStorageProvider);
  }

  // Builds the view model directly from supplied DAOs and TokenStorage and bypasses the providers. The argument
  // order must follow the AnalyticsViewModel constructor.
  public static AnalyticsViewModel newInstance(CameraDao cameraDao,
      DetectionEventDao detectionEventDao, ProfileDao profileDao, TokenStorage tokenStorage) {
    return new AnalyticsViewModel(cameraDao, detectionEventDao, profileDao, tokenStorage);
  }
}
