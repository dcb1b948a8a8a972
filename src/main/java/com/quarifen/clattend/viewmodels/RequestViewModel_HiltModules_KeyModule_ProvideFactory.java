package com.quarifen.clattend.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for the RequestViewModel key string; stateless, so one shared instance serves all
 * callers.
 */
public final class RequestViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RequestViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast on a null return from the module method instead of storing null in the key set.
    return Preconditions.checkNotNullFromProvides(RequestViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the single instance is created on first use of create.
   */
  private static final class InstanceHolder {
    private static final RequestViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RequestViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
