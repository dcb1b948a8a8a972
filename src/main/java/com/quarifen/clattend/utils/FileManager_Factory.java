package com.quarifen.clattend.utils;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for FileManager, built from the Application on each get() call.
 */
public final class FileManager_Factory implements Factory<FileManager> {
  private final Provider<Application> applicationProvider;

  public FileManager_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FileManager get() {
    return newInstance(applicationProvider.get());
  }

  public static FileManager_Factory create(Provider<Application> applicationProvider) {
    return new FileManager_Factory(applicationProvider);
  }

  public static FileManager newInstance(Application application) {
    return new FileManager(application);
  }
}
