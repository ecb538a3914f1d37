/*
 * Creates a ConversationDao from the AlefDatabase: get resolves the database provider and
 * provideConversationDao delegates to DatabaseModule.INSTANCE. The static method takes an already
 * resolved database, which lets it be called directly without a provider. The factory keeps only
 * the provider passed at construction, and it resolves that provider again on every get call.
 */
package com.garneto.app.di;

import com.garneto.core.database.AlefDatabase;
import com.garneto.core.database.dao.ConversationDao;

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
public final class DatabaseModule_ProvideConversationDaoFactory implements Factory<ConversationDao> {
  private final Provider<AlefDatabase> databaseProvider;

  @Override
  public ConversationDao get() {
    return provideConversationDao(databaseProvider.get());
  }

  public DatabaseModule_ProvideConversationDaoFactory(Provider<AlefDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  public static DatabaseModule_ProvideConversationDaoFactory create(
      Provider<AlefDatabase> databaseProvider) {
    return new DatabaseModule_ProvideConversationDaoFactory(databaseProvider);
  }

  public static ConversationDao provideConversationDao(AlefDatabase database) {
    // A null DAO from the module surfaces here as a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideConversationDao(database));
  }
}
