package com.quarifen.clattend.utils;

import com.quarifen.clattend.repositories.SharedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LanguageUtil via its constructor, separate from AppModule's
 * provideLanguageUtil binding of the same type.
 */
public final class LanguageUtil_Factory implements Factory<LanguageUtil> {
  private final Provider<SharedRepository> sharedToolProvider;

  public LanguageUtil_Factory(Provider<SharedRepository> sharedToolProvider) {
    this.sharedToolProvider = sharedToolProvider;
  }

  @Override
  public LanguageUtil get() {
    return newInstance(sharedToolProvider.get());
  }

  public static LanguageUtil_Factory create(Provider<SharedRepository> sharedToolProvider) {
    return new LanguageUtil_Factory(sharedToolProvider);
  }

  public static LanguageUtil newInstance(SharedRepository sharedTool) {
    return new LanguageUtil(sharedTool);
  }
}
