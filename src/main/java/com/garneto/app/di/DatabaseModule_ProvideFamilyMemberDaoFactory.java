/*
 * Produces the FamilyMemberDao that NavHostViewModel's factory takes through its
 * Provider<FamilyMemberDao>. get resolves the AlefDatabase provider and asks
 * DatabaseModule.INSTANCE.provideFamilyMemberDao for the DAO tied to that database. Nothing is
 * looked up during construction or in create, and no result is cached, so every get call repeats
 * the database lookup and the module call.
 */
package com.garneto.app.di;

import com.garneto.core.database.AlefDatabase;
import com.garneto.core.database.dao.FamilyMemberDao;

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
public final class DatabaseModule_ProvideFamilyMemberDaoFactory implements Factory<FamilyMemberDao> {
  private final Provider<AlefDatabase> databaseProvider;

  @Override
  public FamilyMemberDao get() {
    return provideFamilyMemberDao(databaseProvider.get());
  }

  public DatabaseModule_ProvideFamilyMemberDaoFactory(Provider<AlefDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideFamilyMemberDaoFactory create(
      Provider<AlefDatabase> databaseProvider) {
    return new DatabaseModule_ProvideFamilyMemberDaoFactory(databaseProvider);
  }

  public static FamilyMemberDao provideFamilyMemberDao(AlefDatabase database) {
    // A null DAO from the module is turned into a NullPointerException here, so the view model
    // never receives null for this dependency.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideFamilyMemberDao(database));
  }
}
