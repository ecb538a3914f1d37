/*
 * Builds AdminVetadosViewModel instances for Dagger from two providers, one for an
 * AdminVetadoRepository and one for TokenStorage. Callers either wrap the providers once with
 * create() and call get() for each instance, or call newInstance() with objects they already hold.
 */
package com.garneto.feature.admin.impl;

import com.garneto.core.network.repository.AdminVetadoRepository;
import com.garneto.core.security.TokenStorage;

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
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AdminVetadosViewModel_Factory implements Factory<AdminVetadosViewModel> {
  private final Provider<AdminVetadoRepository> repositoryProvider;

  private final Provider<TokenStorage> tokenStorageProvider;

  public AdminVetadosViewModel_Factory(Provider<AdminVetadoRepository> repositoryProvider,
      Provider<TokenStorage> tokenStorageProvider) {
    this.repositoryProvider = repositoryProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  // Each call asks both providers again and builds a new view model. Nothing is kept in this
  // factory, so any reuse depends on the scope that calls get().
  @Override
  public AdminVetadosViewModel get() {
    return newInstance(repositoryProvider.get(), tokenStorageProvider.get());
  }

  public static AdminVetadosViewModel_Factory create(
      Provider<AdminVetadoRepository> repositoryProvider,
      Provider<TokenStorage> tokenStorageProvider) {
    return new AdminVetadosViewModel_Factory(repositoryProvider, tokenStorageProvider);
  }

  // Takes the repository and token storage directly and bypasses the providers. The argument order
  // must follow the AdminVetadosViewModel constructor.
  public static AdminVetadosViewModel newInstance(AdminVetadoRepository repository,
      TokenStorage tokenStorage) {
    return new AdminVetadosViewModel(repository, tokenStorage);
  }
}
