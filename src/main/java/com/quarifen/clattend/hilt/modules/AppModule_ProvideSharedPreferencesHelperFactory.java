package com.quarifen.clattend.hilt.modules;

import android.app.Application;

import com.quarifen.clattend.repositories.SharedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory supplying SharedRepository through the module method
 * provideSharedPreferencesHelper; the factory name follows the method, not the returned type.
 */
public final class AppModule_ProvideSharedPreferencesHelperFactory implements Factory<SharedRepository> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideSharedPreferencesHelperFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedRepository get() {
    return provideSharedPreferencesHelper(applicationProvider.get());
  }

  public static AppModule_ProvideSharedPreferencesHelperFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideSharedPreferencesHelperFactory(applicationProvider);
  }

  public static SharedRepository provideSharedPreferencesHelper(Application application) {
    // Null is rejected here, so the module method must always return a repository instance.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPreferencesHelper(application));
  }
}
