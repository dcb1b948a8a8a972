package com.quarifen.clattend.repositories;

import android.content.Context;

import com.quarifen.clattend.utils.ErrorHandler;
import com.quarifen.clattend.webservice.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ServiceRepository; each provider is held unresolved until get(), so
 * dependencies are created only when a repository is requested.
 */
public final class ServiceRepository_Factory implements Factory<ServiceRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public ServiceRepository_Factory(Provider<Context> contextProvider,
      Provider<ApiService> apiProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public ServiceRepository get() {
    // Arguments are resolved left to right in constructor order: context, then api, then error
    // handler.
    return newInstance(contextProvider.get(), apiProvider.get(), errorHandlerProvider.get());
  }

  public static ServiceRepository_Factory create(Provider<Context> contextProvider,
      Provider<ApiService> apiProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new ServiceRepository_Factory(contextProvider, apiProvider, errorHandlerProvider);
  }

  /**
   * Builds the repository directly without Dagger; argument order must match the ServiceRepository
   * constructor.
   */
  public static ServiceRepository newInstance(Context context, ApiService api,
      ErrorHandler errorHandler) {
    return new ServiceRepository(context, api, errorHandler);
  }
}
