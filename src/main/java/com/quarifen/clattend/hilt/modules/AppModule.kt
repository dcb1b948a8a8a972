/*
 * Singleton-scoped Hilt bindings for the Room database, the shared-preference repository, the
 * language, password and fingerprint helpers, and the network monitor. Each provider receives the
 * Application from Hilt and runs at most once per application component.
 */
package com.quarifen.clattend.hilt.modules

import android.app.Application
import androidx.room.Room
import com.quarifen.clattend.database.AppDatabase
import com.quarifen.clattend.enums.KeyApplicationEnum
import com.quarifen.clattend.repositories.SharedRepository
import com.quarifen.clattend.utils.FingerprintUtil
import com.quarifen.clattend.utils.LanguageUtil
import com.quarifen.clattend.utils.NetworkMonitor
import com.quarifen.clattend.utils.PasswordUtil
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object AppModule
{
    // The database file name comes from KEY_DATABASE_NAME. Room's build() does not open the
    // database until first access.
    @Provides
    @Singleton
    fun provideDatabase(application: Application): AppDatabase =
        Room.databaseBuilder(
            application,
            AppDatabase::class.java,
            KeyApplicationEnum.KEY_DATABASE_NAME.key
        ).build()

    @Singleton
    @Provides
    fun provideSharedPreferencesHelper(application: Application): SharedRepository
    {
        return SharedRepository(application)
    }

    // This provider and the next two each build their own SharedRepository rather than taking the
    // singleton bound above, so each holds a separate instance.
    @Provides
    @Singleton
    fun provideLanguageUtil(application: Application) = LanguageUtil(
        SharedRepository(application)
    )

    @Provides
    @Singleton
    fun providePasswordController(application: Application) = PasswordUtil(
        SharedRepository(application)
    )

    @Provides
    @Singleton
    fun provideFingerPrint(application: Application) =
        FingerprintUtil(
            application, SharedRepository(application)
        )

    @Provides
    @Singleton
    fun provideNetworkMonitor(application: Application): NetworkMonitor {
        return NetworkMonitor(application)
    }
}
