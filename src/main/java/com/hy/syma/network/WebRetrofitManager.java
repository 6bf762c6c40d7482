/*
 * Builds and hands out the single Retrofit used for the web API. The private constructor
 * configures an OkHttp client with 2.5-second connect, read and write timeouts and a
 * BaseUrlInterceptor. It then builds a Retrofit with the constant base URL, a scalars converter
 * and an RxJava call adapter. getInstance creates the manager lazily, and getRetrofit returns the
 * Retrofit it built.
 */
package com.hy.syma.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class WebRetrofitManager {
    private static volatile WebRetrofitManager instance = null;
    private Retrofit mRetrofit;

    private WebRetrofitManager() {

        OkHttpClient okHttpClient = new OkHttpClient();
        OkHttpClient.Builder builder = okHttpClient.newBuilder()
                .connectTimeout(2500, TimeUnit.MILLISECONDS)
                .readTimeout(2500, TimeUnit.MILLISECONDS)
                .writeTimeout(2500, TimeUnit.MILLISECONDS)
                .addInterceptor(new BaseUrlInterceptor());

        mRetrofit = new Retrofit.Builder()
                .baseUrl(NetConstant.BASE_URL)
                .client(builder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static WebRetrofitManager getInstance() {
        // The volatile field lets this double-checked lock publish a fully built object. The
        // second check inside the lock stops two threads that both passed the first check from
        // each building a client.
        if (instance == null) {
            synchronized (WebRetrofitManager.class) {
                if (instance == null) {
                    instance = new WebRetrofitManager();
                }
            }
        }
        return instance;
    }

    private Retrofit initRetrofit() {
        return mRetrofit;
    }

    public Retrofit getRetrofit() {
        if (mRetrofit == null)
            mRetrofit = getInstance().initRetrofit();
        return mRetrofit;
    }
}
