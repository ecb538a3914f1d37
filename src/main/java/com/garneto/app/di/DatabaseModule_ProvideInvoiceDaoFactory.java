/*
 * Supplies an InvoiceDao to the Dagger graph. Every get() takes an AlefDatabase from the provider
 * and hands it to DatabaseModule.provideInvoiceDao. The static create and provideInvoiceDao let
 * the component build this factory or skip it. A null result from the module throws in
 * checkNotNullFromProvides rather than reaching an injected field.
 */
package com.garneto.app.di;

import com.garneto.core.database.AlefDatabase;
import com.garneto.core.database.dao.InvoiceDao;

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
public final class DatabaseModule_ProvideInvoiceDaoFactory implements Factory<InvoiceDao> {
  private final Provider<AlefDatabase> databaseProvider;

  @Override
  public InvoiceDao get() {
    // Reads the provider on every call; this class caches nothing.
    return provideInvoiceDao(databaseProvider.get());
  }

  public DatabaseModule_ProvideInvoiceDaoFactory(Provider<AlefDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideInvoiceDaoFactory create(
      Provider<AlefDatabase> databaseProvider) {
    return new DatabaseModule_ProvideInvoiceDaoFactory(databaseProvider);
  }

  public static InvoiceDao provideInvoiceDao(AlefDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideInvoiceDao(database));
  }
}
