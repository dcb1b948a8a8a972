package com.quarifen.clattend.hilt.modules;

import android.app.Application;

import com.quarifen.clattend.utils.PasswordUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory binding PasswordUtil through the module method named providePasswordController;
 * the factory name follows the method, not the returned type.
 */
public final class AppModule_ProvidePasswordControllerFactory implements Factory<PasswordUtil> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvidePasswordControllerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PasswordUtil get() {
    return providePasswordController(applicationProvider.get());
  }

  public static AppModule_ProvidePasswordControllerFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvidePasswordControllerFactory(applicationProvider);
  }

  public static PasswordUtil providePasswordController(Application application) {
    // A null result from the module method throws here instead of reaching injected fields.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePasswordController(application));
  }
}
