package com.quarifen.clattend.viewmodels;

import com.quarifen.clattend.repositories.DatabaseRepository;
import com.quarifen.clattend.repositories.SharedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies ClassViewModel instances, taking a new value from each provider on every get call.
 */
public final class ClassViewModel_Factory implements Factory<ClassViewModel> {
  private final Provider<DatabaseRepository> repositoryDatabaseProvider;

  private final Provider<SharedRepository> sharedRepositoryProvider;

  public ClassViewModel_Factory(Provider<DatabaseRepository> repositoryDatabaseProvider,
      Provider<SharedRepository> sharedRepositoryProvider) {
    this.repositoryDatabaseProvider = repositoryDatabaseProvider;
    this.sharedRepositoryProvider = sharedRepositoryProvider;
  }

  @Override
  public ClassViewModel get() {
    // Order follows the ClassViewModel constructor: database repository first, shared repository
    // second.
    return newInstance(repositoryDatabaseProvider.get(), sharedRepositoryProvider.get());
  }

  public static ClassViewModel_Factory create(
      Provider<DatabaseRepository> repositoryDatabaseProvider,
      Provider<SharedRepository> sharedRepositoryProvider) {
    return new ClassViewModel_Factory(repositoryDatabaseProvider, sharedRepositoryProvider);
  }

  /**
   * Constructs a ClassViewModel from ready values without going through providers.
   */
  public static ClassViewModel newInstance(DatabaseRepository repositoryDatabase,
      SharedRepository sharedRepository) {
    return new ClassViewModel(repositoryDatabase, sharedRepository);
  }
}
