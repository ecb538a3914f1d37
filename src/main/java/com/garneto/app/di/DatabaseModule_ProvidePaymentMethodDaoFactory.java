/*
 * Produces a PaymentMethodDao for the Dagger graph. Each get() resolves the AlefDatabase provider
 * anew and feeds the result to DatabaseModule.providePaymentMethodDao. create wraps a provider in
 * a new factory, and the static providePaymentMethodDao serves callers that already hold a
 * database. Through checkNotNullFromProvides, a null DAO from the module fails at once.
 */
package com.garneto.app.di;

import com.garneto.core.database.AlefDatabase;
import com.garneto.core.database.dao.PaymentMethodDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
    "deprecation"
})
public final class DatabaseModule_ProvidePaymentMethodDaoFactory implements Factory<PaymentMethodDao> {
  private final Provider<AlefDatabase> databaseProvider;

  @Override
  public PaymentMethodDao get() {
    // No caching here; scoping, if any, lives in the provider or the module.
    return providePaymentMethodDao(databaseProvider.get());
  }

  public DatabaseModule_ProvidePaymentMethodDaoFactory(Provider<AlefDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvidePaymentMethodDaoFactory create(
      Provider<AlefDatabase> databaseProvider) {
    return new DatabaseModule_ProvidePaymentMethodDaoFactory(databaseProvider);
  }

  public static PaymentMethodDao providePaymentMethodDao(AlefDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.providePaymentMethodDao(database));
  }
}
