package com.quarifen.clattend.utils;

import com.quarifen.clattend.repositories.SharedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PasswordUtil via its constructor, separate from AppModule's
 * providePasswordController binding of the same type.
 */
public final class PasswordUtil_Factory implements Factory<PasswordUtil> {
  private final Provider<SharedRepository> sharedRepoProvider;

  public PasswordUtil_Factory(Provider<SharedRepository> sharedRepoProvider) {
    this.sharedRepoProvider = sharedRepoProvider;
  }

  @Override
  public PasswordUtil get() {
    return newInstance(sharedRepoProvider.get());
  }

  public static PasswordUtil_Factory create(Provider<SharedRepository> sharedRepoProvider) {
    return new PasswordUtil_Factory(sharedRepoProvider);
  }

  public static PasswordUtil newInstance(SharedRepository sharedRepo) {
    return new PasswordUtil(sharedRepo);
  }
}
