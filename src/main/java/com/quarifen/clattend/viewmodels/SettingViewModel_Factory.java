package com.quarifen.clattend.viewmodels;

import android.content.Context;

import com.quarifen.clattend.repositories.DatabaseRepository;
import com.quarifen.clattend.repositories.SharedRepository;
import com.quarifen.clattend.utils.FingerprintUtil;
import com.quarifen.clattend.utils.LanguageUtil;
import com.quarifen.clattend.utils.PasswordUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies SettingViewModel instances; every get call fetches a new value from each of the six
 * providers, so any sharing of Context, repositories or helpers depends on their own bindings.
 */
public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<DatabaseRepository> repositoryDatabaseProvider;

  private final Provider<SharedRepository> repositorySharedProvider;

  private final Provider<LanguageUtil> languageUtilProvider;

  private final Provider<PasswordUtil> passwordUtilProvider;

  private final Provider<FingerprintUtil> fingerprintUtilProvider;

  public SettingViewModel_Factory(Provider<Context> contextProvider,
      Provider<DatabaseRepository> repositoryDatabaseProvider,
      Provider<SharedRepository> repositorySharedProvider,
      Provider<LanguageUtil> languageUtilProvider, Provider<PasswordUtil> passwordUtilProvider,
      Provider<FingerprintUtil> fingerprintUtilProvider) {
    this.contextProvider = contextProvider;
    this.repositoryDatabaseProvider = repositoryDatabaseProvider;
    this.repositorySharedProvider = repositorySharedProvider;
    this.languageUtilProvider = languageUtilProvider;
    this.passwordUtilProvider = passwordUtilProvider;
    this.fingerprintUtilProvider = fingerprintUtilProvider;
  }

  @Override
  public SettingViewModel get() {
    // Argument order must follow the SettingViewModel constructor: context, database repository,
    // shared repository, language, password, then fingerprint helper.
    return newInstance(contextProvider.get(), repositoryDatabaseProvider.get(), repositorySharedProvider.get(), languageUtilProvider.get(), passwordUtilProvider.get(), fingerprintUtilProvider.get());
  }

  /**
   * Wraps the six providers without resolving them; nothing is fetched until get runs.
   */
  public static SettingViewModel_Factory create(Provider<Context> contextProvider,
      Provider<DatabaseRepository> repositoryDatabaseProvider,
      Provider<SharedRepository> repositorySharedProvider,
      Provider<LanguageUtil> languageUtilProvider, Provider<PasswordUtil> passwordUtilProvider,
      Provider<FingerprintUtil> fingerprintUtilProvider) {
    return new SettingViewModel_Factory(contextProvider, repositoryDatabaseProvider, repositorySharedProvider, languageUtilProvider, passwordUtilProvider, fingerprintUtilProvider);
  }

  /**
   * Builds a SettingViewModel from ready values, bypassing providers, so every argument must be
   * supplied by the caller.
   */
  public static SettingViewModel newInstance(Context context,
      DatabaseRepository repositoryDatabase, SharedRepository repositoryShared,
      LanguageUtil languageUtil, PasswordUtil passwordUtil, FingerprintUtil fingerprintUtil) {
    return new SettingViewModel(context, repositoryDatabase, repositoryShared, languageUtil, passwordUtil, fingerprintUtil);
  }
}
