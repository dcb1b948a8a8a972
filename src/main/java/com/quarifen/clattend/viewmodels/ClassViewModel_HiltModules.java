package com.quarifen.clattend.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers ClassViewModel in the view model map and the key set under its fully qualified name.
 */
public final class ClassViewModel_HiltModules {
  private ClassViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match the string from KeyModule.provide exactly, or lookup by key fails.
     */
    @Binds
    @IntoMap
    @StringKey("com.quarifen.clattend.viewmodels.ClassViewModel")
    public abstract ViewModel binds(ClassViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the class name to the key set; keep it in step with the StringKey above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.quarifen.clattend.viewmodels.ClassViewModel";
    }
  }
}
