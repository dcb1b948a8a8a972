package com.quarifen.clattend.repositories;

import com.quarifen.clattend.database.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for DatabaseRepository via its injectable constructor; the AppDatabase is fetched
 * from its provider on each get().
 */
public final class DatabaseRepository_Factory implements Factory<DatabaseRepository> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseRepository_Factory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public DatabaseRepository get() {
    return newInstance(appDatabaseProvider.get());
  }

  public static DatabaseRepository_Factory create(Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseRepository_Factory(appDatabaseProvider);
  }

  /**
   * Static entry point that builds the repository directly, with no null check on the database
   * argument.
   */
  public static DatabaseRepository newInstance(AppDatabase appDatabase) {
    return new DatabaseRepository(appDatabase);
  }
}
