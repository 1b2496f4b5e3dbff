package com.vellavik.caishen.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitUtils {
  private static Retrofit mRetrofit;
  private static OkHttpClient mOkHttpClient;


  /**
   * Builds a new Retrofit on every call over the current client. Services created afterwards
   * therefore use a client rebuilt for a new area id or user, while services created earlier keep
   * the old one.
   */
  public static Retrofit getRetrofit() {
    mOkHttpClient = OkHttp3Utils.getOkHttpClient();
    mRetrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("caishen.server", "https://www.shop-api.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(mOkHttpClient)
            .build();
    return mRetrofit;
  }

  public NetService createNetService() {
    return getRetrofit().create(NetService.class);
  }

}
