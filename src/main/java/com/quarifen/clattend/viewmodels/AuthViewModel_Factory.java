package com.quarifen.clattend.viewmodels;

import android.content.Context;

import com.quarifen.clattend.repositories.ServiceRepository;
import com.quarifen.clattend.repositories.SharedRepository;
import com.quarifen.clattend.utils.FingerprintUtil;
import com.quarifen.clattend.utils.LanguageUtil;
import com.quarifen.clattend.utils.NetworkMonitor;
import com.quarifen.clattend.utils.PasswordUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies AuthViewModel instances by pulling a fresh value from each provider on every call to
 * get, so any scoping of the dependencies is decided by the providers, not here.
 */
public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<ServiceRepository> repositoryWebServiceProvider;

  private final Provider<SharedRepository> repositorySharedProvider;

  private final Provider<LanguageUtil> languageUtilProvider;

  private final Provider<PasswordUtil> passwordUtilProvider;

  private final Provider<FingerprintUtil> fingerprintUtilProvider;

  public AuthViewModel_Factory(Provider<Context> contextProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ServiceRepository> repositoryWebServiceProvider,
      Provider<SharedRepository> repositorySharedProvider,
      Provider<LanguageUtil> languageUtilProvider, Provider<PasswordUtil> passwordUtilProvider,
      Provider<FingerprintUtil> fingerprintUtilProvider) {
    this.contextProvider = contextProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.repositoryWebServiceProvider = repositoryWebServiceProvider;
    this.repositorySharedProvider = repositorySharedProvider;
    this.languageUtilProvider = languageUtilProvider;
    this.passwordUtilProvider = passwordUtilProvider;
    this.fingerprintUtilProvider = fingerprintUtilProvider;
  }

  @Override
  public AuthViewModel get() {
    // Argument order must match the AuthViewModel constructor exactly; several parameters share
    // types with other factories, so a swap would still compile only where types differ.
    return newInstance(contextProvider.get(), networkMonitorProvider.get(), repositoryWebServiceProvider.get(), repositorySharedProvider.get(), languageUtilProvider.get(), passwordUtilProvider.get(), fingerprintUtilProvider.get());
  }

  /**
   * Static entry point that wraps the seven providers without resolving them; nothing is fetched
   * until get is called.
   */
  public static AuthViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<ServiceRepository> repositoryWebServiceProvider,
      Provider<SharedRepository> repositorySharedProvider,
      Provider<LanguageUtil> languageUtilProvider, Provider<PasswordUtil> passwordUtilProvider,
      Provider<FingerprintUtil> fingerprintUtilProvider) {
    return new AuthViewModel_Factory(contextProvider, networkMonitorProvider, repositoryWebServiceProvider, repositorySharedProvider, languageUtilProvider, passwordUtilProvider, fingerprintUtilProvider);
  }

  /**
   * Builds an AuthViewModel directly from ready values, bypassing providers, which lets callers
   * construct one without the dependency graph.
   */
  public static AuthViewModel newInstance(Context context,
      NetworkMonitor networkMonitor, ServiceRepository repositoryWebService,
      SharedRepository repositoryShared, LanguageUtil languageUtil, PasswordUtil passwordUtil,
      FingerprintUtil fingerprintUtil) {
    return new AuthViewModel(context, networkMonitor, repositoryWebService, repositoryShared, languageUtil, passwordUtil, fingerprintUtil);
  }
}
