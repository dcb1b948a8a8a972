package com.quarifen.clattend.ui.auth;

/**
 * Hilt entry point through which AuthFragment receives its injected fields.
 */
public interface AuthFragment_GeneratedInjector {
  void injectAuthFragment(AuthFragment authFragment);
}
