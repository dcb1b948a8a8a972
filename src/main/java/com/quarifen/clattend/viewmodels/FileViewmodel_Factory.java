package com.quarifen.clattend.viewmodels;

import com.quarifen.clattend.repositories.DatabaseRepository;
import com.quarifen.clattend.repositories.SharedRepository;
import com.quarifen.clattend.utils.ExcelUtil;
import com.quarifen.clattend.utils.FileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies FileViewmodel instances, resolving all four providers anew on each get call.
 */
public final class FileViewmodel_Factory implements Factory<FileViewmodel> {
  private final Provider<DatabaseRepository> repositoryDatabaseProvider;

  private final Provider<SharedRepository> sharedRepositoryProvider;

  private final Provider<FileManager> fileManagerProvider;

  private final Provider<ExcelUtil> excelUtilProvider;

  public FileViewmodel_Factory(Provider<DatabaseRepository> repositoryDatabaseProvider,
      Provider<SharedRepository> sharedRepositoryProvider,
      Provider<FileManager> fileManagerProvider, Provider<ExcelUtil> excelUtilProvider) {
    this.repositoryDatabaseProvider = repositoryDatabaseProvider;
    this.sharedRepositoryProvider = sharedRepositoryProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.excelUtilProvider = excelUtilProvider;
  }

  @Override
  public FileViewmodel get() {
    // Arguments follow the FileViewmodel constructor order: database repository, shared
    // repository, file manager, then Excel helper.
    return newInstance(repositoryDatabaseProvider.get(), sharedRepositoryProvider.get(), fileManagerProvider.get(), excelUtilProvider.get());
  }

  /**
   * Wraps the providers without resolving them; values are fetched only when get runs.
   */
  public static FileViewmodel_Factory create(
      Provider<DatabaseRepository> repositoryDatabaseProvider,
      Provider<SharedRepository> sharedRepositoryProvider,
      Provider<FileManager> fileManagerProvider, Provider<ExcelUtil> excelUtilProvider) {
    return new FileViewmodel_Factory(repositoryDatabaseProvider, sharedRepositoryProvider, fileManagerProvider, excelUtilProvider);
  }

  /**
   * Builds a FileViewmodel straight from ready values, with no provider lookup.
   */
  public static FileViewmodel newInstance(DatabaseRepository repositoryDatabase,
      SharedRepository sharedRepository, FileManager fileManager, ExcelUtil excelUtil) {
    return new FileViewmodel(repositoryDatabase, sharedRepository, fileManager, excelUtil);
  }
}
