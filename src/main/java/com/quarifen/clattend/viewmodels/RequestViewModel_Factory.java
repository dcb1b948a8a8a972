package com.quarifen.clattend.viewmodels;

import android.content.Context;

import com.quarifen.clattend.repositories.ServiceRepository;
import com.quarifen.clattend.repositories.SharedRepository;
import com.quarifen.clattend.utils.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies RequestViewModel instances; each get call pulls a fresh value from all four providers,
 * so lifetime of the Context and repositories depends on how they are bound.
 */
public final class RequestViewModel_Factory implements Factory<RequestViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<ServiceRepository> repositoryWebServiceProvider;

  private final Provider<SharedRepository> repositorySharedProvider;

  public RequestViewModel_Factory(Provider<Context> contextProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ServiceRepository> repositoryWebServiceProvider,
      Provider<SharedRepository> repositorySharedProvider) {
    this.contextProvider = contextProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.repositoryWebServiceProvider = repositoryWebServiceProvider;
    this.repositorySharedProvider = repositorySharedProvider;
  }

  @Override
  public RequestViewModel get() {
    // Order follows the RequestViewModel constructor: context, network monitor, web service
    // repository, shared repository.
    return newInstance(contextProvider.get(), networkMonitorProvider.get(), repositoryWebServiceProvider.get(), repositorySharedProvider.get());
  }

  /**
   * Wraps the providers without resolving them; no dependency is fetched until get is called.
   */
  public static RequestViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ServiceRepository> repositoryWebServiceProvider,
      Provider<SharedRepository> repositorySharedProvider) {
    return new RequestViewModel_Factory(contextProvider, networkMonitorProvider, repositoryWebServiceProvider, repositorySharedProvider);
  }

  /**
   * Builds a RequestViewModel from ready values, skipping the providers entirely.
   */
  public static RequestViewModel newInstance(Context context,
      NetworkMonitor networkMonitor, ServiceRepository repositoryWebService,
      SharedRepository repositoryShared) {
    return new RequestViewModel(context, networkMonitor, repositoryWebService, repositoryShared);
  }
}
