/*
 * Creates a PaymentMethodsViewModel from a PaymentMethodDao, a ProfileDao and a SavedStateHandle.
 * The factory stores a Provider for each one. On every get() it asks each provider for a value and
 * passes the three values to newInstance, which runs the ViewModel constructor.
 */
package com.garneto.app.navigation.settings;

import androidx.lifecycle.SavedStateHandle;

import com.garneto.core.database.dao.PaymentMethodDao;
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
public final class PaymentMethodsViewModel_Factory implements Factory<PaymentMethodsViewModel> {
  private final Provider<PaymentMethodDao> paymentMethodDaoProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  // SavedStateHandle is bound by Hilt in ViewModelComponent. It can therefore only be resolved
  // where that component exists, which is where the BindsModule for this ViewModel is installed.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  @Override
  public PaymentMethodsViewModel get() {
    // Arguments are evaluated left to right: payment DAO, profile DAO, saved state. An exception
    // from any provider stops the call before the ViewModel is constructed.
    return newInstance(paymentMethodDaoProvider.get(), profileDaoProvider.get(), savedStateHandleProvider.get());
  }

  public PaymentMethodsViewModel_Factory(Provider<PaymentMethodDao> paymentMethodDaoProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.paymentMethodDaoProvider = paymentMethodDaoProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  public static PaymentMethodsViewModel_Factory create(
      Provider<PaymentMethodDao> paymentMethodDaoProvider, Provider<ProfileDao> profileDaoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PaymentMethodsViewModel_Factory(paymentMethodDaoProvider, profileDaoProvider, savedStateHandleProvider);
  }

  // Builds the ViewModel straight from instances the caller already holds, bypassing every
  // Provider.
  public static PaymentMethodsViewModel newInstance(PaymentMethodDao paymentMethodDao,
      ProfileDao profileDao, SavedStateHandle savedStateHandle) {
    return new PaymentMethodsViewModel(paymentMethodDao, profileDao, savedStateHandle);
  }
}
