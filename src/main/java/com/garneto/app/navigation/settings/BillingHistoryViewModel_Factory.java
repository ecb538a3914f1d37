/*
 * Builds a BillingHistoryViewModel from an InvoiceDao, a ProfileDao and a SavedStateHandle. One
 * Provider is kept per dependency. Each get() resolves all three again and passes them to
 * newInstance, so every call yields a new ViewModel object.
 */
package com.garneto.app.navigation.settings;

import androidx.lifecycle.SavedStateHandle;

import com.garneto.core.database.dao.InvoiceDao;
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
public final class BillingHistoryViewModel_Factory implements Factory<BillingHistoryViewModel> {
  private final Provider<InvoiceDao> invoiceDaoProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  // Under Hilt, SavedStateHandle is bound in ViewModelComponent. That is the same component where
  // BillingHistoryViewModel_HiltModules installs this ViewModel's map entry, so the handle is
  // available when the entry is built.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  @Override
  public BillingHistoryViewModel get() {
    // The providers are called in parameter order: invoice DAO, then profile DAO, then saved
    // state. If one throws, the later ones are not called and no ViewModel is built.
    return newInstance(invoiceDaoProvider.get(), profileDaoProvider.get(), savedStateHandleProvider.get());
  }

  public BillingHistoryViewModel_Factory(Provider<InvoiceDao> invoiceDaoProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.invoiceDaoProvider = invoiceDaoProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  public static BillingHistoryViewModel_Factory create(Provider<InvoiceDao> invoiceDaoProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new BillingHistoryViewModel_Factory(invoiceDaoProvider, profileDaoProvider, savedStateHandleProvider);
  }

  // Skips the providers, so a caller that already holds the three objects can build the ViewModel
  // directly, in the same argument order.
  public static BillingHistoryViewModel newInstance(InvoiceDao invoiceDao, ProfileDao profileDao,
      SavedStateHandle savedStateHandle) {
    return new BillingHistoryViewModel(invoiceDao, profileDao, savedStateHandle);
  }
}
