package com.quarifen.clattend.viewmodels;

import com.quarifen.clattend.repositories.DatabaseRepository;
import com.quarifen.clattend.utils.ExcelUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies SessionViewModel instances, resolving both providers anew on every get call.
 */
public final class SessionViewModel_Factory implements Factory<SessionViewModel> {
  private final Provider<DatabaseRepository> repositoryDatabaseProvider;

  private final Provider<ExcelUtil> exportProvider;

  public SessionViewModel_Factory(Provider<DatabaseRepository> repositoryDatabaseProvider,
      Provider<ExcelUtil> exportProvider) {
    this.repositoryDatabaseProvider = repositoryDatabaseProvider;
    this.exportProvider = exportProvider;
  }

  @Override
  public SessionViewModel get() {
    // The Excel helper arrives through exportProvider; order matches the SessionViewModel
    // constructor.
    return newInstance(repositoryDatabaseProvider.get(), exportProvider.get());
  }

  public static SessionViewModel_Factory create(
      Provider<DatabaseRepository> repositoryDatabaseProvider, Provider<ExcelUtil> exportProvider) {
    return new SessionViewModel_Factory(repositoryDatabaseProvider, exportProvider);
  }

  /**
   * Builds a SessionViewModel from ready values without providers.
   */
  public static SessionViewModel newInstance(DatabaseRepository repositoryDatabase,
      ExcelUtil export) {
    return new SessionViewModel(repositoryDatabase, export);
  }
}
