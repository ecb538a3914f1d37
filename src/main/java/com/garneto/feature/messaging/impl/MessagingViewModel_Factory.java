/*
 * Builds MessagingViewModel instances from a ConversationDao provider and a ProfileDao provider.
 * create only stores both providers. Each get asks both providers for a value, in that order, and
 * hands the values to newInstance, which calls the constructor directly. No instance is kept, so
 * every get returns a new view model.
 */
package com.garneto.feature.messaging.impl;

import com.garneto.core.database.dao.ConversationDao;
import com.garneto.core.database.dao.ProfileDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingViewModel_Factory implements Factory<MessagingViewModel> {
  private final Provider<ConversationDao> conversationDaoProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  public MessagingViewModel_Factory(Provider<ConversationDao> conversationDaoProvider,
      Provider<ProfileDao> profileDaoProvider) {
    this.conversationDaoProvider = conversationDaoProvider;
    this.profileDaoProvider = profileDaoProvider;
  }

  @Override
  public MessagingViewModel get() {
    // Arguments follow the constructor order, conversation DAO then profile DAO; swapping them
    // would not compile because the types differ.
    return newInstance(conversationDaoProvider.get(), profileDaoProvider.get());
  }

  public static MessagingViewModel_Factory create(
      Provider<ConversationDao> conversationDaoProvider, Provider<ProfileDao> profileDaoProvider) {
    return new MessagingViewModel_Factory(conversationDaoProvider, profileDaoProvider);
  }

  public static MessagingViewModel newInstance(ConversationDao conversationDao,
      ProfileDao profileDao) {
    return new MessagingViewModel(conversationDao, profileDao);
  }
}
