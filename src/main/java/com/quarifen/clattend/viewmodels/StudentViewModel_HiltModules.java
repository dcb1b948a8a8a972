package com.quarifen.clattend.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers StudentViewModel in the view model map and the key set under its fully qualified name.
 */
public final class StudentViewModel_HiltModules {
  private StudentViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string from KeyModule.provide exactly, or lookup by key fails.
     */
    @Binds
    @IntoMap
    @StringKey("com.quarifen.clattend.viewmodels.StudentViewModel")
    public abstract ViewModel binds(StudentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to the key set; keep it identical to the StringKey above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.quarifen.clattend.viewmodels.StudentViewModel";
    }
  }
}
