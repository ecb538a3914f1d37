/*
 * Creates CameraGridViewModel objects: the factory keeps a CameraDao provider, and each get asks
 * it for a DAO and passes that to newInstance, which invokes the constructor, so two get calls
 * yield two distinct view models.
 */
package com.garneto.feature.camera.impl;

import com.garneto.core.database.dao.CameraDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CameraGridViewModel_Factory implements Factory<CameraGridViewModel> {
  /**
   * Whether the DAO is shared between view models depends on this provider's scope, not on this
   * class.
   */
  private final Provider<CameraDao> cameraDaoProvider;

  public CameraGridViewModel_Factory(Provider<CameraDao> cameraDaoProvider) {
    this.cameraDaoProvider = cameraDaoProvider;
  }

  @Override
  public CameraGridViewModel get() {
    return newInstance(cameraDaoProvider.get());
  }

  public static CameraGridViewModel_Factory create(Provider<CameraDao> cameraDaoProvider) {
    return new CameraGridViewModel_Factory(cameraDaoProvider);
  }

  public static CameraGridViewModel newInstance(CameraDao cameraDao) {
    return new CameraGridViewModel(cameraDao);
  }
}
