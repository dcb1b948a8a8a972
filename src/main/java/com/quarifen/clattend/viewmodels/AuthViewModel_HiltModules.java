package com.quarifen.clattend.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Holds the two modules that register AuthViewModel for lookup by its fully qualified class name.
 */
public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string returned by KeyModule.provide, or the view model cannot be
     * found by that key.
     */
    @Binds
    @IntoMap
    @StringKey("com.quarifen.clattend.viewmodels.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to a set of keys; it must stay identical to the StringKey above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.quarifen.clattend.viewmodels.AuthViewModel";
    }
  }
}
