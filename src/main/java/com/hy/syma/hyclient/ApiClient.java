/*
 * Sets up an OkHttp client that sends requests through a DownloadInterceptor built with the given
 * listener, retries on connection failure and allows 15 seconds to connect. It then builds
 * Retrofit on that client with an RxJava call adapter. fetch reports the start of a download to
 * the same listener, then writes the file off the main thread and completes the subscriber on it.
 */
package com.hy.syma.hyclient;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiClient {
    private DownloadListener listener;
    private OkHttpClient okHttpClient;
    public ApiClient(DownloadListener listener) {
        this.listener = listener;
        //拦截器
       DownloadInterceptor interceptor = new DownloadInterceptor(listener);
        //构建OkhttpClient
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
        //构建Retrofit
        new Retrofit.Builder()
                .baseUrl(System.getProperty("host.app.vendor.example.8081", "http://app.vendor.example:8081/"))
                .client(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

    }

    public void fetch(@NonNull final String start, final String path, Subscriber subscriber) {
        listener.onStart();
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws IOException {
                Response response = okHttpClient.newCall(new Request.Builder().url(start).build()).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                File file = new File(path);
                InputStream is = response.body().byteStream();
                FileOutputStream fos;
                try {
                    fos = new FileOutputStream(file);
                } catch (IOException e) {
                    response.close();
                    throw e;
                }
                try {
                    byte[] temp = new byte[2048];
                    int len;
                    while ((len = is.read(temp)) != -1) {
                        fos.write(temp, 0, len);
                    }
                    fos.flush();
                } catch (IOException e) {
                    file.delete();
                    throw e;
                } finally {
                    fos.close();
                    response.close();
                }
                return file;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
