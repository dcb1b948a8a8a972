package com.quarifen.clattend.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Factory with no dependencies, so a single shared instance is kept in a lazily loaded holder.
 */
public final class RetrofitClient_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public static RetrofitClient_ProvideOkHttpClientFactory create() {
    // The holder class is initialised on first access, giving a thread-safe singleton factory.
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideOkHttpClient() {
    // A null client from RetrofitClient throws here.
    return Preconditions.checkNotNullFromProvides(RetrofitClient.INSTANCE.provideOkHttpClient());
  }

  private static final class InstanceHolder {
    private static final RetrofitClient_ProvideOkHttpClientFactory INSTANCE = new RetrofitClient_ProvideOkHttpClientFactory();
  }
}
