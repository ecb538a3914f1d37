/*
 * Builds ReporteViewModel instances from five providers: a ReporteDao, a ProfileDao, a
 * RelayRepository, a DeviceIdProvider and a ContratoDao. The constructor and create only store the
 * providers, so none of the five is resolved until get runs. get reads each provider once and
 * passes the values to newInstance, which calls the view model constructor. Every call yields a
 * new view model, and the factory keeps no instance.
 */
package com.garneto.feature.reports.impl;

import com.garneto.core.database.dao.ContratoDao;
import com.garneto.core.database.dao.ProfileDao;
import com.garneto.core.database.dao.ReporteDao;
import com.garneto.core.network.repository.RelayRepository;
import com.garneto.core.security.DeviceIdProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReporteViewModel_Factory implements Factory<ReporteViewModel> {
  private final Provider<ReporteDao> reporteDaoProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<RelayRepository> relayRepositoryProvider;

  /**
   * Unlike the other fields, this name lacks a Provider suffix of its own; it holds a provider of
   * DeviceIdProvider values, not a DeviceIdProvider itself.
   */
  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<ContratoDao> contratoDaoProvider;

  public ReporteViewModel_Factory(Provider<ReporteDao> reporteDaoProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<RelayRepository> relayRepositoryProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<ContratoDao> contratoDaoProvider) {
    this.reporteDaoProvider = reporteDaoProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.relayRepositoryProvider = relayRepositoryProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.contratoDaoProvider = contratoDaoProvider;
  }

  @Override
  public ReporteViewModel get() {
    // Argument order must match the ReporteViewModel constructor: reporte dao, profile dao, relay
    // repository, device id provider, contrato dao.
    return newInstance(reporteDaoProvider.get(), profileDaoProvider.get(),
        relayRepositoryProvider.get(), deviceIdProvider.get(), contratoDaoProvider.get());
  }

  public static ReporteViewModel_Factory create(Provider<ReporteDao> reporteDaoProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<RelayRepository> relayRepositoryProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<ContratoDao> contratoDaoProvider) {
    return new ReporteViewModel_Factory(reporteDaoProvider, profileDaoProvider, relayRepositoryProvider, deviceIdProvider, contratoDaoProvider);
  }

  /**
   * Skips the providers, so a caller that already holds the five dependencies can build the view
   * model directly, using the same parameter order as the constructor.
   */
  public static ReporteViewModel newInstance(ReporteDao reporteDao, ProfileDao profileDao,
      RelayRepository relayRepository, DeviceIdProvider deviceIdProvider, ContratoDao contratoDao) {
    return new ReporteViewModel(reporteDao, profileDao, relayRepository, deviceIdProvider, contratoDao);
  }
}
