package com.quarifen.clattend.repositories;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SharedRepository via its own constructor, separate from the AppModule binding
 * of the same type.
 */
public final class SharedRepository_Factory implements Factory<SharedRepository> {
  private final Provider<Application> applicationProvider;

  public SharedRepository_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedRepository get() {
    return newInstance(applicationProvider.get());
  }

  public static SharedRepository_Factory create(Provider<Application> applicationProvider) {
    return new SharedRepository_Factory(applicationProvider);
  }

  /**
   * Creates a new SharedRepository each call; no instance is cached here.
   */
  public static SharedRepository newInstance(Application application) {
    return new SharedRepository(application);
  }
}
