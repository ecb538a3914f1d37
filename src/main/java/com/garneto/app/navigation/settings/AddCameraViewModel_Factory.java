/*
 * Builds an AddCameraViewModel from a CameraDao and a ProfileDao. The constructor, or the static
 * create() that wraps it, stores one Provider per dependency. Each get() then pulls a value from
 * each provider and passes both to newInstance, which calls the ViewModel constructor.
 */
package com.garneto.app.navigation.settings;

import com.garneto.core.database.dao.CameraDao;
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
    "cast"
})
public final class AddCameraViewModel_Factory implements Factory<AddCameraViewModel> {
  private final Provider<CameraDao> cameraDaoProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  @Override
  public AddCameraViewModel get() {
    // Java evaluates arguments left to right, so the camera DAO is fetched before the profile DAO.
    // A null provider stored by the constructor fails here with a NullPointerException, not at
    // construction time.
    return newInstance(cameraDaoProvider.get(), profileDaoProvider.get());
  }

  public AddCameraViewModel_Factory(Provider<CameraDao> cameraDaoProvider,
      Provider<ProfileDao> profileDaoProvider) {
    this.cameraDaoProvider = cameraDaoProvider;
    this.profileDaoProvider = profileDaoProvider;
  }

  public static AddCameraViewModel_Factory create(Provider<CameraDao> cameraDaoProvider,
      Provider<ProfileDao> profileDaoProvider) {
    return new AddCameraViewModel_Factory(cameraDaoProvider, profileDaoProvider);
  }

  public static AddCameraViewModel newInstance(CameraDao cameraDao, ProfileDao profileDao) {
    return new AddCameraViewModel(cameraDao, profileDao);
  }
}
