package com.quarifen.clattend.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers RequestViewModel in the view model map and the key set under its fully qualified name.
 */
public final class RequestViewModel_HiltModules {
  private RequestViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must equal the string from KeyModule.provide exactly, or the view model cannot be
     * found.
     */
    @Binds
    @IntoMap
    @StringKey("com.quarifen.clattend.viewmodels.RequestViewModel")
    public abstract ViewModel binds(RequestViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the class name to the key set; keep it matched to the StringKey above.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.quarifen.clattend.viewmodels.RequestViewModel";
    }
  }
}
