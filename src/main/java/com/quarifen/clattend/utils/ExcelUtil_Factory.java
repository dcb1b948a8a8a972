package com.quarifen.clattend.utils;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ExcelUtil; it requires both the Application and a FileManager, each resolved
 * from its provider when get() runs.
 */
public final class ExcelUtil_Factory implements Factory<ExcelUtil> {
  private final Provider<Application> applicationProvider;

  private final Provider<FileManager> fileManagerProvider;

  public ExcelUtil_Factory(Provider<Application> applicationProvider,
      Provider<FileManager> fileManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public ExcelUtil get() {
    // The Application is resolved before the FileManager, matching the constructor order.
    return newInstance(applicationProvider.get(), fileManagerProvider.get());
  }

  public static ExcelUtil_Factory create(Provider<Application> applicationProvider,
      Provider<FileManager> fileManagerProvider) {
    return new ExcelUtil_Factory(applicationProvider, fileManagerProvider);
  }

  public static ExcelUtil newInstance(Application application, FileManager fileManager) {
    return new ExcelUtil(application, fileManager);
  }
}
