package com.quarifen.clattend.hilt;

/**
 * Implemented by the singleton component so the application instance receives its field injection.
 */
public interface HiltApplication_GeneratedInjector {
  void injectHiltApplication(HiltApplication hiltApplication);
}
