package com.quarifen.clattend.hilt.modules;

import android.app.Application;

import com.quarifen.clattend.utils.FingerprintUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the FingerprintUtil binding from AppModule; each get() call delegates to the
 * module and may return a new instance unless scoping is applied elsewhere.
 */
public final class AppModule_ProvideFingerPrintFactory implements Factory<FingerprintUtil> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideFingerPrintFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FingerprintUtil get() {
    return provideFingerPrint(applicationProvider.get());
  }

  public static AppModule_ProvideFingerPrintFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideFingerPrintFactory(applicationProvider);
  }

  public static FingerprintUtil provideFingerPrint(Application application) {
    // A null from the module method fails here with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFingerPrint(application));
  }
}
