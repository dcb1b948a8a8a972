package com.quarifen.clattend.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers SessionViewModel in the view model map and the key set under its fully qualified name.
 */
public final class SessionViewModel_HiltModules {
  private SessionViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal KeyModule.provide's string exactly, or lookup by key fails.
     */
    @Binds
    @IntoMap
    @StringKey("com.quarifen.clattend.viewmodels.SessionViewModel")
    public abstract ViewModel binds(SessionViewModel vm);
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
      return "com.quarifen.clattend.viewmodels.SessionViewModel";
    }
  }
}
