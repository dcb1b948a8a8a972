package com.quarifen.clattend.hilt.modules;

import android.app.Application;

import com.quarifen.clattend.utils.NetworkMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the NetworkMonitor binding from AppModule; get() resolves the Application
 * each time before delegating to the module.
 */
public final class AppModule_ProvideNetworkMonitorFactory implements Factory<NetworkMonitor> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideNetworkMonitorFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkMonitor get() {
    return provideNetworkMonitor(applicationProvider.get());
  }

  public static AppModule_ProvideNetworkMonitorFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideNetworkMonitorFactory(applicationProvider);
  }

  public static NetworkMonitor provideNetworkMonitor(Application application) {
    // checkNotNullFromProvides throws if the module returns null, rather than passing null to the
    // consumer.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNetworkMonitor(application));
  }
}
