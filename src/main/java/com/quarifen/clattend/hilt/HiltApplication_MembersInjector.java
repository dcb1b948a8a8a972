package com.quarifen.clattend.hilt;

import com.quarifen.clattend.utils.NetworkMonitor;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets HiltApplication's networkMonitor field from a provider when injectMembers runs.
 */
public final class HiltApplication_MembersInjector implements MembersInjector<HiltApplication> {
  private final Provider<NetworkMonitor> networkMonitorProvider;

  public HiltApplication_MembersInjector(Provider<NetworkMonitor> networkMonitorProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
  }

  public static MembersInjector<HiltApplication> create(
      Provider<NetworkMonitor> networkMonitorProvider) {
    return new HiltApplication_MembersInjector(networkMonitorProvider);
  }

  @Override
  public void injectMembers(HiltApplication instance) {
    // A fresh get call is made per injection; whether the instance is shared depends on the
    // binding's scope.
    injectNetworkMonitor(instance, networkMonitorProvider.get());
  }

  @InjectedFieldSignature("com.quarifen.clattend.hilt.HiltApplication.networkMonitor")
  public static void injectNetworkMonitor(HiltApplication instance,
      NetworkMonitor networkMonitor) {
    // Direct field write, so networkMonitor must stay non-private and in this package.
    instance.networkMonitor = networkMonitor;
  }
}
