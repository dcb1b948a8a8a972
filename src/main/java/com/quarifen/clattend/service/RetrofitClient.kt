/*
 * Hilt module that provides one OkHttpClient, one Retrofit and one ApiService for the whole app,
 * each created when first needed and then reused. ApiService requests go through that Retrofit
 * instance, which sends them with the client and converts bodies with Gson.
 */
package com.quarifen.clattend.service

import android.app.Application
import com.quarifen.clattend.R
import com.quarifen.clattend.webservice.ApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The web service client; its address is the base_url string resource.
 */
@InstallIn(SingletonComponent::class)
@Module
object RetrofitClient {
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient.Builder().build()

    @Provides
    @Singleton
    fun provideRetrofit(application: Application, client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(application.getString(R.string.base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)
}
