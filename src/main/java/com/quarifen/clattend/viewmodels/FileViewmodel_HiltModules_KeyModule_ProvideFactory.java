package com.quarifen.clattend.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider for the FileViewmodel key string; stateless, so one shared instance is reused.
 */
public final class FileViewmodel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FileViewmodel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null return from the module method before it reaches the key set.
    return Preconditions.checkNotNullFromProvides(FileViewmodel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the single instance is created on first call to create.
   */
  private static final class InstanceHolder {
    private static final FileViewmodel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FileViewmodel_HiltModules_KeyModule_ProvideFactory();
  }
}
