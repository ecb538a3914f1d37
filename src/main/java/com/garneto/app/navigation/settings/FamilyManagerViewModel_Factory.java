/*
 * Constructs a FamilyManagerViewModel from six dependencies: family-member, profile and
 * face-capture DAOs, an EmbeddingExtractor, a Context and a SavedStateHandle. Providers for all
 * six are stored when the factory is made. They are then resolved on every get() and handed to
 * newInstance, which calls the ViewModel constructor with the same order of arguments.
 */
package com.garneto.app.navigation.settings;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.garneto.core.database.dao.FaceCaptureDao;
import com.garneto.core.database.dao.FamilyMemberDao;
import com.garneto.core.database.dao.ProfileDao;
import com.garneto.core.vision.EmbeddingExtractor;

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
public final class FamilyManagerViewModel_Factory implements Factory<FamilyManagerViewModel> {
  private final Provider<FamilyMemberDao> familyMemberDaoProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<FaceCaptureDao> faceCaptureDaoProvider;

  private final Provider<EmbeddingExtractor> embeddingExtractorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  @Override
  public FamilyManagerViewModel get() {
    // Resolves all six providers once per call, in parameter order, so each get() builds a new
    // FamilyManagerViewModel. Whether the DAOs, extractor and Context are shared between calls
    // depends on how their own providers are bound.
    return newInstance(familyMemberDaoProvider.get(), profileDaoProvider.get(), faceCaptureDaoProvider.get(), embeddingExtractorProvider.get(), contextProvider.get(), savedStateHandleProvider.get());
  }

  // No argument is checked here: a null provider is stored as it is and fails with a
  // NullPointerException only when get() calls it.
  public FamilyManagerViewModel_Factory(Provider<FamilyMemberDao> familyMemberDaoProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<FaceCaptureDao> faceCaptureDaoProvider,
      Provider<EmbeddingExtractor> embeddingExtractorProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.familyMemberDaoProvider = familyMemberDaoProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.faceCaptureDaoProvider = faceCaptureDaoProvider;
    this.embeddingExtractorProvider = embeddingExtractorProvider;
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  // The static form of the constructor, taking the same arguments. All six parameters have
  // distinct types, so passing the providers in the wrong order does not compile.
  public static FamilyManagerViewModel_Factory create(
      Provider<FamilyMemberDao> familyMemberDaoProvider, Provider<ProfileDao> profileDaoProvider,
      Provider<FaceCaptureDao> faceCaptureDaoProvider,
      Provider<EmbeddingExtractor> embeddingExtractorProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FamilyManagerViewModel_Factory(familyMemberDaoProvider, profileDaoProvider, faceCaptureDaoProvider, embeddingExtractorProvider, contextProvider, savedStateHandleProvider);
  }

  // Takes ready instances instead of providers and forwards them unchanged, in the same order, to
  // the FamilyManagerViewModel constructor.
  public static FamilyManagerViewModel newInstance(FamilyMemberDao familyMemberDao,
      ProfileDao profileDao, FaceCaptureDao faceCaptureDao,
      EmbeddingExtractor embeddingExtractor, Context context,
      SavedStateHandle savedStateHandle) {
    return new FamilyManagerViewModel(familyMemberDao, profileDao, faceCaptureDao, embeddingExtractor, context, savedStateHandle);
  }
}
