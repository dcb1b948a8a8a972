package com.quarifen.clattend.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for the ClassViewModel key string; it holds no state, so one shared instance serves
 * every caller.
 */
public final class ClassViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ClassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast if the module method ever returns null instead of letting a null enter the key
    // set.
    return Preconditions.checkNotNullFromProvides(ClassViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the single instance is created on first use of create.
   */
  private static final class InstanceHolder {
    private static final ClassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClassViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
