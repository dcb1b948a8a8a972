package com.quarifen.clattend.hilt.modules;

import android.app.Application;

import com.quarifen.clattend.utils.LanguageUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the LanguageUtil binding from AppModule; the Application is resolved lazily
 * on every get() call.
 */
public final class AppModule_ProvideLanguageUtilFactory implements Factory<LanguageUtil> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideLanguageUtilFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LanguageUtil get() {
    return provideLanguageUtil(applicationProvider.get());
  }

  public static AppModule_ProvideLanguageUtilFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideLanguageUtilFactory(applicationProvider);
  }

  public static LanguageUtil provideLanguageUtil(Application application) {
    // The module result is checked for null, so a provider method returning null fails at
    // injection time.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLanguageUtil(application));
  }
}
