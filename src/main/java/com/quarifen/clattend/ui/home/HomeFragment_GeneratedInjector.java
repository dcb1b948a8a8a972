package com.quarifen.clattend.ui.home;

/**
 * Hilt entry point through which HomeFragment receives its injected fields.
 */
public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
