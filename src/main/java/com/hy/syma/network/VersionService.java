/*
 * Retrofit interface with one call that POSTs a caller-built body to the Android version lookup
 * path and returns the raw response unparsed.
 */
package com.hy.syma.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface VersionService {

    @Headers("head:mv")
    @POST("hyChip3/version/findAndroid")
    Call<ResponseBody> checkVersion(@Body RequestBody requestBody);
}
