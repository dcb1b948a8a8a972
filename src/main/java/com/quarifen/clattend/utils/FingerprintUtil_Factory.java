package com.quarifen.clattend.utils;

import android.app.Application;

import com.quarifen.clattend.repositories.SharedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for FingerprintUtil via its constructor, separate from AppModule's
 * provideFingerPrint binding of the same type.
 */
public final class FingerprintUtil_Factory implements Factory<FingerprintUtil> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedRepository> sharedToolProvider;

  public FingerprintUtil_Factory(Provider<Application> applicationProvider,
      Provider<SharedRepository> sharedToolProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedToolProvider = sharedToolProvider;
  }

  @Override
  public FingerprintUtil get() {
    // Application is resolved first, then the shared repository; both are passed straight into the
    // constructor.
    return newInstance(applicationProvider.get(), sharedToolProvider.get());
  }

  public static FingerprintUtil_Factory create(Provider<Application> applicationProvider,
      Provider<SharedRepository> sharedToolProvider) {
    return new FingerprintUtil_Factory(applicationProvider, sharedToolProvider);
  }

  public static FingerprintUtil newInstance(Application application, SharedRepository sharedTool) {
    return new FingerprintUtil(application, sharedTool);
  }
}
