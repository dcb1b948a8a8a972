package com.quarifen.clattend.viewmodels;

import com.quarifen.clattend.repositories.DatabaseRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies StudentViewModel instances, taking a fresh database repository from its provider on
 * each get call.
 */
public final class StudentViewModel_Factory implements Factory<StudentViewModel> {
  private final Provider<DatabaseRepository> repositoryDatabaseProvider;

  public StudentViewModel_Factory(Provider<DatabaseRepository> repositoryDatabaseProvider) {
    this.repositoryDatabaseProvider = repositoryDatabaseProvider;
  }

  @Override
  public StudentViewModel get() {
    return newInstance(repositoryDatabaseProvider.get());
  }

  /**
   * Wraps the provider without resolving it; the repository is fetched only when get runs.
   */
  public static StudentViewModel_Factory create(
      Provider<DatabaseRepository> repositoryDatabaseProvider) {
    return new StudentViewModel_Factory(repositoryDatabaseProvider);
  }

  /**
   * Builds a StudentViewModel from a ready repository without a provider.
   */
  public static StudentViewModel newInstance(DatabaseRepository repositoryDatabase) {
    return new StudentViewModel(repositoryDatabase);
  }
}
