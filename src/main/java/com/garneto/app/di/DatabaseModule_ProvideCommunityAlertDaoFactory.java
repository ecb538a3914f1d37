/*
 * Produces the CommunityAlertDao that NavHostViewModel's factory asks for through its
 * Provider<CommunityAlertDao>. On each get, this factory resolves the AlefDatabase provider and
 * passes the database to DatabaseModule.INSTANCE.provideCommunityAlertDao. Apart from the provider
 * reference it holds no state, so the DAO returned depends only on the module method and the
 * database it receives.
 */
package com.garneto.app.di;

import com.garneto.core.database.AlefDatabase;
import com.garneto.core.database.dao.CommunityAlertDao;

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
public final class DatabaseModule_ProvideCommunityAlertDaoFactory implements Factory<CommunityAlertDao> {
  private final Provider<AlefDatabase> databaseProvider;

  @Override
  public CommunityAlertDao get() {
    return provideCommunityAlertDao(databaseProvider.get());
  }

  public DatabaseModule_ProvideCommunityAlertDaoFactory(Provider<AlefDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideCommunityAlertDaoFactory create(
      Provider<AlefDatabase> databaseProvider) {
    return new DatabaseModule_ProvideCommunityAlertDaoFactory(databaseProvider);
  }

  public static CommunityAlertDao provideCommunityAlertDao(AlefDatabase database) {
    // A null return from the module is rejected with a NullPointerException, so injection fails at
    // this point instead of later inside a consumer.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCommunityAlertDao(database));
  }
}
