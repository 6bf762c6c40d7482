/*
 * Keeps one Retrofit instance for the app server in a lazily created singleton. Requests use
 * 5-second connect, write and read timeouts, and responses convert to plain scalars such as
 * String. Service calls can return RxJava observables. getInstance creates the holder with
 * double-checked locking, and getRetrofit hands out its Retrofit.
 */
package com.hy.syma.hyclient;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitClient {
    //volatile保证实例在多线程间可见
    private static volatile RetrofitClient instance;
    private Retrofit retrofit;


    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                // 超时时间
                .connectTimeout(5,TimeUnit.SECONDS)
                .writeTimeout(5,TimeUnit.SECONDS)
                .readTimeout(5,TimeUnit.SECONDS)
                .build();

        // 创建Retrofit实例
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("host.app.vendor.example.8081", "http://app.vendor.example:8081/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build();
    }

    //单例获取
    public static RetrofitClient getInstance() {



        //线程安全
        //两级判断，第一级减少了无同步块的性能上的影响
        if (instance == null) {

            synchronized (RetrofitClient.class) {

                // Checked again under the lock because another thread may have created the
                // instance while this one waited; volatile makes that write visible to the
                // unlocked first check.
                if (instance == null) {
                    instance = new RetrofitClient();

                }
            }

        }

        return instance;
    }

    //获取实体Retrofit
    private Retrofit currentRetrofit() {
        return retrofit;
    }


    //获取Retrofit实例
    public Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = RetrofitClient.getInstance().currentRetrofit();
        }
        return retrofit;
    }

}
