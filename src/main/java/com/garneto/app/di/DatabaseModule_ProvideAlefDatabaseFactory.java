/*
 * Supplies the AlefDatabase by resolving a Context and passing it to
 * DatabaseModule.INSTANCE.provideAlefDatabase. The factory stores only the Context provider and
 * never holds a database reference itself. DAO factories such as the alert and family member ones
 * take a Provider<AlefDatabase>. How often a database object is built therefore depends on the
 * module method and on how the graph scopes this binding.
 */
package com.garneto.app.di;

import android.content.Context;

import com.garneto.core.database.AlefDatabase;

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
public final class DatabaseModule_ProvideAlefDatabaseFactory implements Factory<AlefDatabase> {
  private final Provider<Context> contextProvider;

  @Override
  public AlefDatabase get() {
    return provideAlefDatabase(contextProvider.get());
  }

  public DatabaseModule_ProvideAlefDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DatabaseModule_ProvideAlefDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideAlefDatabaseFactory(contextProvider);
  }

  public static AlefDatabase provideAlefDatabase(Context context) {
    // A null from the module method becomes an immediate NullPointerException here, so consumers
    // never receive a null database.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAlefDatabase(context));
  }
}
