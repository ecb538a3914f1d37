/*
 * Supplies TimelineViewModel instances through Dagger's Factory interface from three providers:
 * DetectionEventDao, FamilyMemberDao and CameraDao. create only stores the providers; get()
 * resolves all three and passes them to newInstance, which calls the constructor.
 */
package com.garneto.feature.family.impl;

import com.garneto.core.database.dao.CameraDao;
import com.garneto.core.database.dao.DetectionEventDao;
import com.garneto.core.database.dao.FamilyMemberDao;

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
public final class TimelineViewModel_Factory implements Factory<TimelineViewModel> {
  // The three provider fields keep the constructor's argument order (detection events, family
  // members, cameras), and get() and newInstance rely on that order.
  private final Provider<DetectionEventDao> detectionEventDaoProvider;

  private final Provider<FamilyMemberDao> familyMemberDaoProvider;

  private final Provider<CameraDao> cameraDaoProvider;

  public TimelineViewModel_Factory(Provider<DetectionEventDao> detectionEventDaoProvider,
      Provider<FamilyMemberDao> familyMemberDaoProvider, Provider<CameraDao> cameraDaoProvider) {
    this.detectionEventDaoProvider = detectionEventDaoProvider;
    this.familyMemberDaoProvider = familyMemberDaoProvider;
    this.cameraDaoProvider = cameraDaoProvider;
  }

  @Override
  public TimelineViewModel get() {
    // All three providers are resolved on each call in field order, and a new view model is built
    // every time; whether the DAOs are shared depends on the providers.
    return newInstance(detectionEventDaoProvider.get(), familyMemberDaoProvider.get(), cameraDaoProvider.get());
  }

  public static TimelineViewModel_Factory create(
      Provider<DetectionEventDao> detectionEventDaoProvider,
      Provider<FamilyMemberDao> familyMemberDaoProvider, Provider<CameraDao> cameraDaoProvider) {
    return new TimelineViewModel_Factory(detectionEventDaoProvider, familyMemberDaoProvider, cameraDaoProvider);
  }

  public static TimelineViewModel newInstance(DetectionEventDao detectionEventDao,
      FamilyMemberDao familyMemberDao, CameraDao cameraDao) {
    return new TimelineViewModel(detectionEventDao, familyMemberDao, cameraDao);
  }
}
