/*
 * Sets up an OkHttp client that sends requests through a DownloadInterceptor built with the given
 * listener, retries on connection failure and allows 15 seconds to connect. It then builds
 * Retrofit on that client with an RxJava call adapter. fetch reports the start of a download to
 * the same listener.
 */
package com.hy.syma.hyclient;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscriber;

public class ApiClient {
    private DownloadListener listener;
    public ApiClient(DownloadListener listener) {
        this.listener = listener;
        //拦截器
       DownloadInterceptor interceptor = new DownloadInterceptor(listener);
        //构建OkhttpClient
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
        //构建Retrofit
        new Retrofit.Builder()
                .baseUrl("http://app.vendor.example:8081/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

    }

    public void fetch(@NonNull String start, String path, Subscriber subscriber) {
        listener.onStart();
    }

}
